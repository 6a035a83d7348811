package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garrozo.android.ui.config.setup.OpenWiFiScreen

/**
 * Route content for the Wi-Fi step; holds the nav controller so the composable lambda can reach it
 * when the route is shown.
 */
class ConfigWiFiRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedVisibility: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // The button opens the Wi-Fi settings, Wi-Fi turned on moves to the network choice, and
        // back closes the flow.
        OpenWiFiScreen(
            openWiFi = OpenWifiSettingsAction(context),
            navigateToConfig = WifiSettingsRouteAction(context, navController),
            upPress = FinishHostAction(context)
        )
    }
}
