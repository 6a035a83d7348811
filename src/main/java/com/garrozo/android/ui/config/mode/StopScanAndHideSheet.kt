/*
 * A file-private callback that launches hide() on the sheet in the given scope, so the caller
 * doesn't suspend.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class StopScanAndHideSheet(
	private val scope: CoroutineScope,
	private val sheetState: ModalBottomSheetState
) : () -> Unit {
	override fun invoke() {
		scope.launch { sheetState.hide() }
	}
}
