/*
 * Supplies the enter animation for a navigation destination. Any arrival slides in toward the left
 * over 700 ms, except an arrival from "select_wifi_route", which gets no enter transition.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// No enter animation when coming from the Wi-Fi selection screen.
private object ConfigEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(transition: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // A null route also takes the slide branch, since it never equals the literal.
        val route = transition.initialState.destination.route
        return if (route != "select_wifi_route") {
            transition.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))
        } else {
            null
        }
    }
}
