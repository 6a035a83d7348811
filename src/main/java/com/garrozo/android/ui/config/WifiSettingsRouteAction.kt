package com.garrozo.android.ui.config

import android.content.Context
import android.net.wifi.WifiManager
import androidx.navigation.p_2

/**
 * Called after returning from system settings; moves on only if Wi-Fi is now on.
 */
class WifiSettingsRouteAction(private val context: Context, private val navController: p_2) : () -> Unit {
    override fun invoke() {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        // While Wi-Fi is still off nothing happens and the user stays put.
        if (wifiEnabled) {
            navController.l(PopUpToSelectWifiFromSettings(navController), "select_wifi_route")
        }
    }
}
