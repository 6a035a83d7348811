package com.garrozo.android.ui

import android.net.ConnectivityManager
import android.net.wifi.WifiManager

/**
 * Name of the Wi-Fi network the phone is connected to.
 */
class WifiNameProvider(private val wifiManager: WifiManager, val connectivityManager: ConnectivityManager) {

    /** The SSID without quotes, or null when not connected or not known. */
    @Suppress("DEPRECATION")
    fun getWifiSsid(): String? =
        wifiManager.connectionInfo?.ssid?.removeSurrounding("\"")?.takeIf { it.isNotEmpty() && it != "<unknown ssid>" }
}
