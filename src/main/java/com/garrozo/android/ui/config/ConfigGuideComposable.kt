/*
 * Renders one configuration guide step for each navigation entry and wires every screen callback
 * to an action object. Constructor values pass straight through, while the context comes from
 * composition on each run.
 */
package com.garrozo.android.ui.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.domain.AccountInfo
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.guide.ConfigGuideScreen
import com.garrozo.android.ui.config.vm.DeviceConfigViewModel

class ConfigGuideComposable(
    private val viewModel: DeviceConfigViewModel,
    private val modelBean: Product,
    private val btConfig: Boolean,
    private val navController: NavHostController,
    private val appConfig: AccountInfo
) {
    @Composable
    operator fun invoke(
        p1: AnimatedVisibilityScope,
        p2: NavBackStackEntry
    ) {
        val context = LocalContext.current
        // Falls back to 0 when the entry has no arguments bundle, and Bundle.getInt also yields 0
        // when the key is absent, so both cases show the first step.
        val index = p2.arguments?.getInt("index") ?: 0

        ConfigGuideScreen(
            viewModel = viewModel,
            modelBean = modelBean,
            index = index,
            isBtConfig = btConfig,
            upPress = FinishActivityAction(context),
            navigateToConfig = WifiRouteAction(context, navController),
            navigateToNoDevice = NoDeviceRouteAction(navController),
            navigateToNextStep = GuideRouteAction(navController),
            help = OpenSupportAction(context, appConfig)
        )
    }
}
