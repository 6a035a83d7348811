/*
 * Supplies a navigation enter transition in which the incoming screen slides leftward, entering
 * from the right edge; it holds no state, so the one object can be reused for any destination.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ConfigEnterSlide: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Enter transition in direction 0, lasting 700 ms.
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))
    }

}
