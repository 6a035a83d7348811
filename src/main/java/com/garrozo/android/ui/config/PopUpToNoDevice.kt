/*
 * Used by NoDeviceRouteAction; reads the graph's start destination when the options are built and
 * pops everything above it.
 */
package com.garrozo.android.ui.config

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class PopUpToNoDevice(private val navController: NavHostController): (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(navController.graph.startDestinationId)
    }
}
