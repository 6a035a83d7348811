/*
 * Holds the product list, scanned BLE devices, readiness flags and callbacks for the add-robot
 * screen, and renders AddRobotView from them when invoked as a composable. The State holders are
 * stored unread and only dereferenced inside invoke. Each callback argument is built at that
 * point: SelectModelAction gets viewModel and nav2Guide, OpenSheetAction gets scope and
 * sheetState, and DispatchModeAction gets viewModel and action.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is needed because the class keeps a ModalBottomSheetState, which is an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class BleScreenAddRobotContent(
    private val state: State<List<Product>>,
    private val bleDeviceState: State<List<MZBleScanDevice>>,
    private val gpsEnabled: Boolean,
    private val bleEnabled: Boolean,
    private val permissionEnabled: Boolean,
    private val bleScanPermissionEnabled: Boolean,
    private val showEmpty: State<Boolean>,
    private val viewModel: ModeViewModel,
    private val nav2Guide: (Product) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val action: (ModeAction) -> Unit
) {

    /**
     * countDownInSeconds is always null on this path. The four Boolean flags are fixed at
     * construction, so a change in any of them only shows up when a new instance is built.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // State values are read here, so only this scope recomposes when products, scanned
        // devices or the empty flag change.
        AddRobotView(
            models = state.value,
            device = bleDeviceState.value,
            countDownInSeconds = null,
            // devices are only selectable once GPS, Bluetooth and both permissions are available
            hasPermission = gpsEnabled && bleEnabled && permissionEnabled && bleScanPermissionEnabled,
            showEmpty = showEmpty.value,
            nav2Guide = SelectModelAction(viewModel, nav2Guide),
            requestPermission = OpenSheetAction(scope, sheetState),
            action = DispatchModeAction(viewModel, action)
        )
    }

}
