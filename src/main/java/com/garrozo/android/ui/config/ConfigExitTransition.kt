/*
 * Supplies the exit animation, chosen by where navigation is going: leaving toward
 * "select_wifi_route" gets no exit transition, and any other target slides out to the left over
 * 700 ms.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// No exit animation when coming from the Wi-Fi selection screen.
private object ConfigExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // This reads targetState, the entry being navigated to, whereas the enter transition reads
        // initialState.
        val route = transition.targetState.destination.route
        return when (route) {
            "select_wifi_route" -> null
            else -> transition.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))
        }
    }
}
