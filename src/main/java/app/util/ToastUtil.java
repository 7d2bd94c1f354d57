package app.util;

import android.content.Context;

/**
 * Static short forms for showing a message. Every form resolves a string id first and then hands
 * the text to ToastManager, which shows queued messages one at a time on the main thread.
 */
public abstract class ToastUtil {

    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        ToastManager.getInstance(context).show(text);
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void showById(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResId(Context context, int resId) {
        show(context, resId);
    }

    public static void showResMessage(Context context, int resId) {
        show(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showTextToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToastMessage(Context context, String text) {
        show(context, text);
    }

    public static void showToastResId(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastText(Context context, String text) {
        show(context, text);
    }
}
