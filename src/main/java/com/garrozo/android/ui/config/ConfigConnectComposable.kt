package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.domain.AccountInfo
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.connect.ConfigConnectScreen
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel

/**
 * Navigation destination for the connect step; the parameters are fixed at construction and passed
 * unchanged to every recomposition.
 */
internal class ConfigConnectComposable(
    private val viewModel: DeviceConfigViewModel,
    private val modelBean: Product,
    private val btConfig: Boolean,
    private val appConfig: AccountInfo
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Each callback gets this composition's context, which the callbacks later cast to
        // Activity, so the screen must be hosted directly in an Activity.
        val context = LocalContext.current
        ConfigConnectScreen(
            viewModel = viewModel,
            modelBean = modelBean,
            btConfig = btConfig,
            onInstallNetwork = ConfigConnectInstallNetwork(context),
            onSwitchNetwork = ConfigConnectSwitchNetwork(context, modelBean, btConfig),
            onSelectNetwork = ConfigConnectSelectNetwork(context, modelBean),
            onReboot = ConfigConnectReboot(context),
            onCancel = ConfigConnectCancel(context, appConfig)
        )
    }
}
