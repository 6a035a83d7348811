/*
 * Draws a single lazy grid item with the scan status: a permission request when permission is
 * missing, otherwise an empty-result view or a scanning view with an optional countdown.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice

private class AddRobotContent(
	val hasPermission: Boolean,
	val showEmpty: Boolean,
	val size: Float,
	val device: List<MZBleScanDevice>,
	val action: (ModeAction) -> Unit,
	val countDownInSeconds: Int?,
	val requestPermission: () -> Unit,
) {
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@Composable
	operator fun invoke(`$this$item`: LazyGridItemScope) {
		// Each view sits in a box of the given size.
		if (hasPermission) {
			// showEmpty is checked first, so it wins even when the device list is not empty.
			if (showEmpty) {
				Box(Modifier.size(Dp(size))) { BleScanEmptyView(action) }
			} else if (device.isEmpty()) {
				Box(Modifier.size(Dp(size))) { BleScanningView(countDownInSeconds) }
			}
		} else {
			Box(Modifier.size(Dp(size))) { BleNoPermissionView(requestPermission) }
		}
	}
}
