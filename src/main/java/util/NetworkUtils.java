/*
 * Reads the current Wi-Fi SSID through the application context's WifiManager, turning a missing
 * manager, connection info or SSID into an empty string.
 */
package util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Facts about the phone's Wi-Fi link. */
public final class NetworkUtils {
    /** The SSID of the Wi-Fi the phone is on, without quotes; "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        if (ssid == null || "<unknown ssid>".equals(ssid)) return "";
        // The SSID comes wrapped in quotes, so "\"Home\"" becomes "Home"; every quote is removed,
        // including any inside the name.
        return ssid.replace("\"", "");
    }
}
