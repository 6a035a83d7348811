/*
 * Supplies a navigation exit transition where the outgoing screen slides rightward off the
 * container, the same direction ConfigEnterSlideIndex1 uses for entering.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ConfigExitSlide : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // Exit transition lasting 700 ms.
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(700))
    }

}
