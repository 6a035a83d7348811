/*
 * A no-argument callback that dispatches ModeAction.LoadModels to the view model on every call.
 */
package com.garrozo.android.ui.config.mode

import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel

internal class LoadModelsAction(
	private val viewModel: ModeViewModel
) : () -> Unit {
	override fun invoke() {
		viewModel.handleAction(ModeAction.LoadModels)
	}
}
