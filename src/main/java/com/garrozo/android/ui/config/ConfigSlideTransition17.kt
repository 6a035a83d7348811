package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit animation: passes 1 and a 700 ms tween, matching the enter duration.
 */
internal object ConfigSlideTransition17: (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): ExitTransition? {
        return AnimatedContentScope.i(scope, 1, tween(700))
    }
}
