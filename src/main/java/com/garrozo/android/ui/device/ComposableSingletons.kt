/*
 * Holds two shared composable lambdas, each built once with a fixed key, that take a navigation
 * back stack entry, ignore it, and draw one screen.
 */
package com.garrozo.android.ui.device

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/***
 * 简写匿名函数lambda，高阶函数
 */
internal object `ComposableSingletons$ManagerRouteKt` {
    @JvmField
    val ownerScreenLambda =
        composableLambdaInstance(-211012572, false) { it: NavBackStackEntry, composer: Composer?, _: Int ->
            OwnerScreen(null, composer, 0, 1)
        }

    /**
     * Draws SharedScreen; the entry argument is not read.
     */
    @JvmField
    val sharedScreenLambda =
        composableLambdaInstance(1930888126, false) { it: NavBackStackEntry, composer: Composer?, _: Int ->
            SharedScreen(null, composer, 0, 1)
        }
}
