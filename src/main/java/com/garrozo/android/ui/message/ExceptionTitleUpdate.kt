package com.garrozo.android.ui.message

import androidx.compose.runtime.Composable

/**
 * Recomposition entry for exceptionTitle with the captured action.
 */
internal class ExceptionTitleUpdate(
    private val action: (MsgAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        exceptionTitle(action)
    }
}
