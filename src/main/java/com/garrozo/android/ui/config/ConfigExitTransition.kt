package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// No exit animation when coming from the Wi-Fi selection screen.
private object ConfigExitTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(transition: AnimatedContentScope<NavBackStackEntry>): ExitTransition? {
        val route = transition.a().b.h
        // Leaving toward "select_wifi_route" returns null for no exit animation; otherwise a 700
        // ms tween is used.
        return when (route) {
            "select_wifi_route" -> null
            else -> AnimatedContentScope.i(transition, 0, tween(700))
        }
    }
}
