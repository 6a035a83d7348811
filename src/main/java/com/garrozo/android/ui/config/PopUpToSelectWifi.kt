/*
 * Used by WifiRouteAction when Wi-Fi is on; pops the back stack to the start destination, not
 * inclusive.
 */
package com.garrozo.android.ui.config

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class PopUpToSelectWifi(private val navController: NavHostController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(navController.graph.startDestinationId)
    }
}
