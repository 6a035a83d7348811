/*
 * Handles a product pick by stopping the scan, recording the selection in the view model, and then
 * navigating to the guide for that product.
 */
package com.garrozo.android.ui.config.mode

import com.garrozo.android.core.domain.Product
import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel

internal class SelectModelAction(
	private val viewModel: ModeViewModel,
	private val nav2Guide: (Product) -> Unit
) : (Product) -> Unit {
	override fun invoke(it: Product) {
		// 选择了设备
		viewModel.handleAction(ModeAction.StopScan)
		viewModel.handleAction(ModeAction.SelectModel(it))
		nav2Guide(it)
	}
}
