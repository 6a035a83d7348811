/*
 * Shows the no-robot screen for a navigation entry and binds its three callbacks. Back finishes
 * the activity, while retry and try-another-way both relaunch configuration with the Bluetooth
 * flag inverted and close the current activity, so those two options act the same.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.none.NoRobotView

class NoRobotComposable(
    private val modelBean: Product,
    private val btConfig: Boolean
) {
    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry
    ) {
        val context = LocalContext.current
        NoRobotView(
            upPress = NoRobotBackAction(context),
            reTry = NoRobotRetryAction(context, modelBean, btConfig),
            tryOtherWay = StartConfigAndFinish(context, modelBean, btConfig)
        )
    }
}
