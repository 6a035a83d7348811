package com.garrozo.android.ui.config

import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.domain.AccountInfo
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.connect.ConfigConnectScreen
import com.garrozo.android.ui.config.vm.ConfigState
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel

/**
 * Navigation destination for the connect step; the parameters are fixed at construction and passed
 * unchanged to every recomposition.
 */
internal class ConfigConnectComposable(
    private val viewModel: DeviceConfigViewModel,
    private val modelBean: Product,
    private val btConfig: Boolean,
    private val appConfig: AccountInfo,
    private val navController: NavHostController,
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Each callback gets this composition's context, which the callbacks later cast to
        // Activity, so the screen must be hosted directly in an Activity.
        val context = LocalContext.current
        // A Bluetooth set-up that found no robot before the countdown ended ("2000") leads to the
        // no-robot help screen, which offers the hotspot way. A bound robot (the state carries the
        // route's name and id) goes on to the device-name screen in place of this one.
        val state by viewModel.configState.collectAsState()
        LaunchedEffect(state) {
            when (val current = state) {
                is ConfigState.Failure -> if (current.btConfig && current.code == "2000") navController.navigate("no_device_route")
                is ConfigState.Success -> navController.navigate("device_name_route/${Uri.encode(current.deviceName)}/${Uri.encode(current.deviceId)}") {
                    popUpTo("config_connecting_route") { inclusive = true }
                }
                else -> {}
            }
        }
        // Leaving the failure view (its failed step marked with the code) goes to the failure
        // screen, which repeats the code ("code\nmsg", the route's argument) with the Wi-Fi sent.
        val close = FinishActivityAction(context)
        ConfigConnectScreen(
            viewModel = viewModel,
            modelBean = modelBean,
            isBtConfig = btConfig,
            upPress = {
                val failure = state as? ConfigState.Failure
                if (failure == null) close() else navController.navigate("config_failure_route/" + Uri.encode("${failure.code}\n${failure.msg}"))
            },
            retry = OpenConfigActivityAction(context, modelBean, btConfig),
            tryApConfig = OpenConfigActivityNoBtAction(context, modelBean),
            navigateHome = OpenHomeActivityAction(context),
            navigateHelp = OpenSupportErrorPageAction(context, appConfig)
        )
    }
}
