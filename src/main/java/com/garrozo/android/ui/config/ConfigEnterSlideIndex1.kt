package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Same as the other enter slide but with direction 1, for the opposite edge.
 */
object ConfigEnterSlideIndex1: (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition? {

    override fun invoke(scope: AnimatedContentScope<NavBackStackEntry>): EnterTransition? {
        // Enter transition in direction 1, lasting 700 ms.
        return AnimatedContentScope.i(scope, 1, tween(700))
    }

}
