/*
 * Mirrors the leftward enter slide: the incoming screen slides rightward and enters from the left
 * edge, with the same tween length and no state.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ConfigEnterSlideIndex1: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // Enter transition in direction 1, lasting 700 ms.
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(700))
    }

}
