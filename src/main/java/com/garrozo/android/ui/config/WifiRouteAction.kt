/*
 * Chooses the next configuration screen from the device's current Wi-Fi state: select_wifi_route
 * when Wi-Fi is enabled, open_wifi_route when it is not, both after popping to the start
 * destination.
 */
package com.garrozo.android.ui.config

import android.content.Context
import android.net.wifi.WifiManager
import androidx.navigation.NavHostController

class WifiRouteAction(private val context: Context, private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Looked up from the application context rather than the activity.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiEnabled = wifiManager.isWifiEnabled
        if (wifiEnabled) {
            navController.navigate("select_wifi_route", PopUpToSelectWifi(navController))
        } else {
            navController.navigate("open_wifi_route", PopUpToOpenWifi(navController))
        }
    }
}
