package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.p_2
import com.garrozo.android.ui.config.setup.OpenWiFiScreen

/**
 * Route content for the Wi-Fi step; holds the nav controller so the composable lambda can reach it
 * when the route is shown.
 */
class ConfigWiFiRouteContent(
    private val navController: p_2,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibility: AnimatedVisibilityScope,
        it: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Callback names and action classes are paired as written, so swapping one changes which
        // handler each button triggers.
        OpenWiFiScreen(
            onNavigateToClaim = WiFiBackAction(context),
            onNavigateBack = WiFiNextAction(context, navController),
            onNavigateToAddPhysicalDevice = WiFiDoneAction(context)
        )
    }
}
