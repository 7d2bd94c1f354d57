package phone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import config.AppConstants;

/**
 * Calls the service hotline (AppConstants.servicePhone), asking for CALL_PHONE first when it is
 * not granted yet.
 */
public abstract class CallHelper {

    /**
     * Must differ from the activity's other request codes so handlePermissionResult reacts only to
     * this request.
     */
    public static final int REQUEST_CALL_PHONE = 0x43;

    public static void makeCall(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
            // No call this time; the activity must pass onRequestPermissionsResult to
            // handlePermissionResult.
            return;
        }
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConstants.servicePhone));
        activity.startActivity(call);
    }

    /**
     * Places the call once the CALL_PHONE request made by makeCall has been granted.
     */
    public static void handlePermissionResult(Activity activity, int requestCode,
            int[] grantResults) {
        // An empty result array comes from an interrupted request and counts as refused.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // makeCall checks the permission again before calling.
            makeCall(activity);
        }
    }
}
