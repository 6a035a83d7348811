/*
 * A no-argument callback that launches show() in the given scope, so callers outside a coroutine
 * can open the sheet without suspending.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenSheetAction(
	private val scope: CoroutineScope,
	private val sheetState: ModalBottomSheetState
) : () -> Unit {
	override fun invoke() {
		scope.launch { sheetState.show() }
	}
}
