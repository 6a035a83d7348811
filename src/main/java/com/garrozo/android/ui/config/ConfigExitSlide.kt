package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Exit animation for config routes, timed to match the 700 ms enter slides.
 */
object ConfigExitSlide : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition? {

    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): ExitTransition? {
        // Exit transition lasting 700 ms.
        return AnimatedContentScope.h(scope, tween(700))
    }

}
