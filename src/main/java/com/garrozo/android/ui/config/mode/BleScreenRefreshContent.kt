/*
 * Puts the add-robot content inside an accompanist SwipeRefresh. invoke reads isLoading to set the
 * indicator and uses LoadModelsAction(viewModel) as the refresh callback. Its content lambda
 * builds a BleScreenAddRobotContent from this object's own arguments and calls it at once. The two
 * constructors list their parameters in different orders: here isLoading comes first and viewModel
 * second, while the other class takes viewModel after showEmpty. The values are therefore passed
 * in the other class's order, not this one's.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because sheetState is a ModalBottomSheetState, an experimental Material
 * type that is only passed through.
 */
@OptIn(ExperimentalMaterialApi::class)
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
    private val sheetState: ModalBottomSheetState,
    private val action: (ModeAction) -> Unit
) {

    /**
     * A fresh BleScreenAddRobotContent is built each time the content lambda runs. It only keeps
     * the references it is given, so rebuilding it creates no new state.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // The refresh indicator follows isLoading.value, and pulling down hands control to
        // LoadModelsAction with the view model.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isLoading.value),
            onRefresh = LoadModelsAction(viewModel),
            content = {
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
                )()
            }
        )
    }

}
