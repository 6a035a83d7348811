/*
 * Used by WifiSettingsRouteAction; does the same pop as the other PopUpTo options, clearing
 * everything above the graph's start destination.
 */
package com.garrozo.android.ui.config

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class PopUpToSelectWifiFromSettings(private val navController: NavHostController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(navController.graph.startDestinationId)
    }
}
