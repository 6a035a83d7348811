/*
 * Suspends until the modal sheet finishes showing, so it must be called from a coroutine.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showBottomSheet(sheetState: ModalBottomSheetState) {
	sheetState.show()
}
