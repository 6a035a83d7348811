package com.garrozo.android.ui.config.mode

import androidx.compose.material.d0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body for the add-robot list, holding every value it needs so it can be re-invoked on
 * recomposition without re-reading the enclosing screen.
 */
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
    private val sheetState: d0_2,
    private val action: (ModeAction) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Compose passes change bits in changed; when the masked bits equal 2 nothing relevant
        // changed, so if the composer allows skipping the previous output is reused.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // State values are read here, inside the lambda, so only this scope recomposes when
            // products, scanned devices or the empty flag change.
            AddRobotView(
                products = state.value,
                scanned = bleDeviceState.value,
                // devices are only selectable once GPS, Bluetooth and both permissions are available
                selectable = gpsEnabled && bleEnabled && permissionEnabled && bleScanPermissionEnabled,
                showUserAddBtn = showEmpty.value,
                navigate = AddRobotNavigate(viewModel, nav2Guide),
                provideScan = AddRobotShowSheet(scope, sheetState),
                callback = AddRobotDeviceAction(viewModel, action)
            )
        }
    }

}
