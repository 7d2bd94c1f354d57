package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

public class DisplayUtil {

    public Context context;

    /**
     * 构造方法
     */
    public DisplayUtil(Context context) {
        this.context = context;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dpValue
     *            （DisplayMetrics类中属性density）
     * @return
     */
    public int dp2px(float dpValue) {
        // Creates an object and discards it, with no effect.
        new DisplayMetrics();
        return (int) (dpValue * (context.getApplicationContext().getResources()
                .getDisplayMetrics().densityDpi / 160f) + 0.5f);
    }

    /**
     * dp to px with the given context's display density.
     */
    public static int dp2px(Context context, float dpValue) {
        return new DisplayUtil(context).dp2px(dpValue);
    }

    /**
     * 根据屏幕的宽度返回实际像素
     *
     * @param value
     *            基于 1280*720 的分辨率
     * @param activity
     */
    public static int scaleWidth(Context activity, int value) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return (int) (dm.widthPixels / 720f * value);
    }

    /**
     * 根据屏幕的宽度设置控件的大小
     *
     * @param activity
     * @param v
     * @param width
     *            基于 1280*720 的分辨率
     * @param height
     *            基于 1280*720 的分辨率
     */
    public static void setViewSize(Activity activity, View v, int width,
                                   int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.width = scaleWidth(activity, width);
        if (height != -1) {
            params.height = scaleWidth(activity, height);
        }
        v.setLayoutParams(params);
    }
}
