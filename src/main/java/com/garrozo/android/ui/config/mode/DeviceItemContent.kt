/*
 * Draws one scanned device from the list as a product card whose click stops the scan and then
 * configures that device.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice

public class DeviceItemContent(
	private val items: List<MZBleScanDevice>,
	private val action: (ModeAction) -> Unit,
) {
	@Composable
	operator fun invoke(
		`$this$items`: LazyGridItemScope,
		index: Int,
	) {
		// index must lie within items, or the lookup throws.
		val device = items[index]
		ProductCardView(device.modelBean, true, ScanDeviceClick(action, device))
	}
}
