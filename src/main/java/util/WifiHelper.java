package util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Reads the phone's current Wi-Fi connection and its SSID (without the quotes WifiInfo adds).
 */
public class WifiHelper {

    public WifiHelper() {
    }

    public WifiInfo getWifiInfo(Activity activity) {
        return wifiManager(activity).getConnectionInfo();
    }

    /**
     * The SSID as the connectivity service reports it in the active network's extra info (the way
     * Android 8.1 exposes it), or "" when there is none.
     */
    public String getSsidFromSystem(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, and both give
        // "".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || info.getExtraInfo() == null) {
            return "";
        }
        return stripQuotes(info.getExtraInfo());
    }

    /**
     * The SSID of the saved network whose id is the current connection's, or "" when none
     * matches.
     */
    public String getSsidFallback(Activity activity) {
        WifiManager wifiManager = wifiManager(activity);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        List<WifiConfiguration> networks;
        try {
            // A SecurityException, such as a missing location permission, also gives "" rather
            // than reaching the caller.
            networks = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            return "";
        }
        if (networks != null) {
            for (WifiConfiguration network : networks) {
                // Matches by network id, not by name; a saved entry with a null SSID is skipped
                // and the search goes on.
                if (network.networkId == wifiInfo.getNetworkId() && network.SSID != null) {
                    return stripQuotes(network.SSID);
                }
            }
        }
        return "";
    }

    private static WifiManager wifiManager(Activity activity) {
        return (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static String stripQuotes(String ssid) {
        // Removes every double quote, not only the outer pair: "\"Home\"" becomes "Home", and a
        // quote inside the name is dropped too.
        return ssid.replace("\"", "");
    }
}
