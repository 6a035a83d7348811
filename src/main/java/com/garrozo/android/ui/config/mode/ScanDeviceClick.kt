/*
 * Click callback that sends two actions for its stored device.
 */
package com.garrozo.android.ui.config.mode

import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.MZBleScanDevice

internal class ScanDeviceClick(
	private val action: (ModeAction) -> Unit,
	private val device: MZBleScanDevice,
) : () -> Unit {
	@Override
	override fun invoke() {
		// StopScan is dispatched first, ahead of ConfigDevice for the same device.
		action(ModeAction.StopScan)
		action(ModeAction.ConfigDevice(device))
	}
}
