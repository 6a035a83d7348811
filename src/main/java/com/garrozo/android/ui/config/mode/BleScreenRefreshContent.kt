package com.garrozo.android.ui.config.mode

import androidx.compose.material.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body wrapping the add-robot list in a swipe-to-refresh container driven by the
 * loading state.
 */
internal class BleScreenRefreshContent(
    private val isLoading: State<Boolean>,
    private val viewModel: ModeViewModel,
    private val state: State<List<Product>>,
    private val bleDeviceState: State<List<MZBleScanDevice>>,
    private val gpsEnabled: Boolean,
    private val bleEnabled: Boolean,
    private val permissionEnabled: Boolean,
    private val bleScanPermissionEnabled: Boolean,
    private val showEmpty: State<Boolean>,
    private val nav2Guide: (Product) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: d0_2,
    private val action: (ModeAction) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the list content: masked change bits of 2 plus a skipping composer
        // means the group is reused unchanged.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The refresh indicator follows isLoading.value, and pulling down hands control to
            // RefreshAction with the view model.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isLoading.value),
                onRefresh = RefreshAction(viewModel),
                content = composableLambda(
                    composer,
                    682779928,
                    true,
                    BleScreenAddRobotContent(
                        state,
                        bleDeviceState,
                        gpsEnabled,
                        bleEnabled,
                        permissionEnabled,
                        bleScanPermissionEnabled,
                        showEmpty,
                        viewModel,
                        nav2Guide,
                        scope,
                        sheetState,
                        action
                    )
                )
            )
        }
    }

}
