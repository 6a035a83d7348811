package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Enter animation for a destination, built from the scope with a 700 ms tween.
 */
internal object ConfigEnterTransition16: (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition? {
        // Same 700 ms duration as the exit slides, so paired animations finish together.
        return AnimatedContentScope.h(
            scope,
            tween(700)
        )
    }
}
