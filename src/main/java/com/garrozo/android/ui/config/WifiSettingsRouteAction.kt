/*
 * Checks whether Wi-Fi is enabled and, only if it is, navigates to select_wifi_route after popping
 * to the start destination.
 */
package com.garrozo.android.ui.config

import android.content.Context
import android.net.wifi.WifiManager
import androidx.navigation.NavHostController

class WifiSettingsRouteAction(private val context: Context, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        // If Wi-Fi is off, the call does nothing and the current screen stays.
        if (wifiEnabled) {
            navController.navigate("select_wifi_route", PopUpToSelectWifiFromSettings(navController))
        }
    }
}
