/*
 * Suspends until the modal sheet finishes hiding, so it must be called from a coroutine.
 */
package com.garrozo.android.ui.config.mode

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheet(sheetState: ModalBottomSheetState) {
	sheetState.hide()
}
