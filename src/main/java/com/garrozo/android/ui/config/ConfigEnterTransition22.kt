/*
 * Gives navigation an enter transition: the incoming screen slides in moving left over 700
 * milliseconds. Being a function object, it can be passed wherever such a lambda is expected.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object ConfigEnterTransition22: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        return scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))
    }
}
