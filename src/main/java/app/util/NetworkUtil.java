/*
 * Every check ends in isNetworkAvailable(Context) or isWifiConnected(Context). The no-argument
 * forms and the isAvailable, isConnected and isNetworkConnected aliases only forward to them with
 * MyApplication.appContext. System services are looked up on the application context. A null
 * context or a missing service gives false rather than an exception.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.elvenia.axentbathbleconnect.MyApplication;

/**
 * Connectivity checks through ConnectivityManager. The forms without a Context use the
 * application context.
 */
public abstract class NetworkUtil {

    public static boolean isNetworkAvailable() {
        // If appContext is still null, this returns false through the null check in
        // connectivityManager.
        return isNetworkAvailable(MyApplication.appContext);
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = connectivityManager(context);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(MyApplication.appContext);
    }

    /**
     * True when Wi-Fi is switched on and the active network runs over it.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi switched off the answer is false before connectivity is even checked.
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return false;
        }
        ConnectivityManager cm = connectivityManager(context);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Mobile data with Wi-Fi switched on but not the active network gives false, because the
        // type must be TYPE_WIFI.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static ConnectivityManager connectivityManager(Context context) {
        if (context == null) {
            return null;
        }
        // The service is looked up on the application context, so the lookup does not depend on
        // the context that was passed in.
        return (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
