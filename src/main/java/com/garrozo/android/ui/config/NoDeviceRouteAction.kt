package com.garrozo.android.ui.config

import androidx.navigation.p_2

/**
 * Routes to the no-device screen from the guide.
 */
class NoDeviceRouteAction(private val navController: p_2) : () -> Unit {
    override fun invoke() {
        navController.l(PopUpToNoDevice(navController), "no_device_route")
    }
}
