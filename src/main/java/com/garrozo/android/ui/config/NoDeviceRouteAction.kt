/*
 * Opens the no-device screen after popping the back stack down to the start destination.
 */
package com.garrozo.android.ui.config

import androidx.navigation.NavHostController

class NoDeviceRouteAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("no_device_route", PopUpToNoDevice(navController))
    }
}
