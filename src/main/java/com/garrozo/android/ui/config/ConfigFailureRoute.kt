/*
 * Shows the failure screen for a config attempt. It reads the "msg" navigation argument, splits it
 * into a code and a message, logs both and passes them on. Each button gets a small action object:
 * up goes home, retry repeats the same way, the other way retries without Bluetooth, and back
 * finishes the Activity.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import logging.Logger
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.fail.FailureScreen

internal class ConfigFailureRoute(
    private val btConfig: Boolean,
    private val modelBean: Product
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        val context = LocalContext.current

        val arguments = entry.arguments
        // With no arguments or no "msg", the value falls back to "\n". That splits into two empty
        // strings, so code and message are both empty.
        val msgArgs = arguments?.getString("msg")?:"\n"

        // The "msg" argument carries the code and the message separated by a newline
        val split = msgArgs.split("\n")
        val code = split[0]
        // For example, "E1\nNo wifi\nx" gives code "E1" and message "No wifi". Text after a second
        // newline is dropped. Index 1 exists only if the argument holds a newline.
        val msgText = split[1]
        Logger.debug("code:$code,msg:$msgText")
        FailureScreen(
            upPress = ConfigFailureGoHome(context),
            code = code,
            msg = msgText,
            isBtConfig = btConfig,
            reTry = ConfigFailureRetryWithBt(context, modelBean, btConfig),
            tryOtherWay = ConfigFailureRetryNoBt(context, modelBean),
            onBack = ConfigFailureClose(context)
        )
    }
}
