package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests with an explanation first, and the dialog that sends the user to
 * the app's system settings after a refusal.
 */
public abstract class PermissionUtil {

    /**
     * Asks for permissions under requestCode; the result arrives in the activity's
     * onRequestPermissionsResult. When the system wants a rationale for any of them, reason is
     * shown first and the request follows its confirmation.
     */
    public static void requestPermissions(Activity activity, String[] permissions, String reason,
            int requestCode) {
        // One permission that wants a rationale is enough to show the reason for all of them.
        boolean explain = false;
        for (String permission : permissions) {
            if (shouldShowRationale(activity, permission)) {
                explain = true;
                break;
            }
        }
        // Without a reason text the request goes out at once.
        if (!explain || reason == null || reason.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        // Cancel makes no request, so onRequestPermissionsResult is never called for this
        // requestCode.
        new AlertDialog.Builder(activity)
                .setMessage(reason)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity, permissions, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * False both before the first request and after the user has chosen not to be asked again.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Tells the user which permissions were refused and offers the app's settings page.
     */
    public static void showRationale(Activity activity, String[] deniedPermissions) {
        StringBuilder names = new StringBuilder();
        for (String permission : deniedPermissions) {
            if (names.length() > 0) {
                names.append('\n');
            }
            // The short name after the last dot, e.g. android.permission.CAMERA as CAMERA; a name
            // without a dot is kept whole.
            names.append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        new AlertDialog.Builder(activity)
                .setTitle("\u63d0\u793a")
                .setMessage("\u4ee5\u4e0b\u6743\u9650\u672a\u6388\u4e88\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f\uff1a\n" + names)
                .setPositiveButton("\u53bb\u8bbe\u7f6e", (dialog, which) -> {
                    // Opens this app's details page; nothing reports back when the user returns.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
