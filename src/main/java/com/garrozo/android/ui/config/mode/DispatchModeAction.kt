/*
 * Sends each ModeAction to the view model first, then to the supplied callback, so both see it in
 * that order.
 */
package com.garrozo.android.ui.config.mode

import com.garrozo.android.ui.config.vm.mode.ModeAction
import com.garrozo.android.ui.config.vm.mode.ModeViewModel

internal class DispatchModeAction(
	private val viewModel: ModeViewModel,
	private val action: (ModeAction) -> Unit
) : (ModeAction) -> Unit {
	override fun invoke(it: ModeAction) {
		viewModel.handleAction(it)
		action.invoke(it)
	}
}
