/*
 * Defines a navigation destination lambda that reads deviceName and deviceId from the back stack
 * entry's arguments and shows DeviceNameScreen. A missing argument becomes an empty string. Both
 * callbacks cast the composition's Context to Activity and finish it; navigateHome starts
 * HomeActivity first.
 */
package com.garrozo.android.ui.config

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.garrozo.android.ui.config.name.DeviceNameScreen
import com.garrozo.android.ui.home.HomeActivity

object ComposableSingletons {

    object ConfigRouteKt {
        /**
         * Held as a val in an object, so every use of the route shares one lambda instance.
         */
        val routeLambda: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
            val context = LocalContext.current
            val deviceName = it.arguments?.getString("deviceName") ?: ""
            val deviceId = it.arguments?.getString("deviceId") ?: ""
            DeviceNameScreen(
                deviceName = deviceName,
                deviceId = deviceId,
                upPress = {
                    (context as Activity).finish()
                },
                navigateHome = {
                    HomeActivity.Launcher.start(context)
                    (context as Activity).finish()
                }
            )
        }
    }

}
