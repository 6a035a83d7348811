/*
 * Gives navigation an exit transition: the outgoing screen slides out moving right over 700
 * milliseconds. Being a function object, it can be passed wherever such a lambda is expected.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object ConfigSlideTransition17: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(700))
    }
}
