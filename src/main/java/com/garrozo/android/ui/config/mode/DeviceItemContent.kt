package com.garrozo.android.ui.config.mode

import androidx.compose.foundation.lazy.grid.k_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.e_2
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice

/**
 * Renders the scanned device at index as a product card that stops the scan and configures that
 * device on click.
 */
public class DeviceItemContent(
	private val items: List<MZBleScanDevice>,
	private val action: (ModeAction) -> Unit,
) : Function4<k_2, Int, e_2, Int, Unit> {
	@Composable
	override fun invoke(
		`$this$items`: k_2,
		index: Int,
		`$composer`: e_2,
		`$changed`: Int,
	) {
		var `$changed` = `$changed`
		// When the caller gives no flags for the scope, it is compared against the slot table: 4
		// means changed, 2 unchanged.
		if (`$changed` and 0xe == 0) {
			`$changed` = (if (`$composer`.G(`$this$items`)) 4 else 2) or `$changed`
		}
		if (`$changed` and 0x70 == 0) {
			`$changed` = (if (`$composer`.i(index)) 32 else 16) or `$changed`
		}
		// 146 means both arguments are known unchanged, so the card can be skipped.
		if (`$changed` and 0x2db == 146 && `$composer`.s()) {
			`$composer`.v()
		} else {
			val device = items[index]
			ProductCard(
				device.modelBean,
				true,
				ScanDeviceClick(action, device),
				`$composer`,
				56,
				0,
			)
		}
	}
}
