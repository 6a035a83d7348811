/*
 * Hides the dialog by setting backDialog to false, and leaves the CoroutineScope argument unused.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class ConfigConnectScreenBackDismiss(
    private val backDialog: MutableState<Boolean>,
    private val dismissed: Boolean,
    private val upPress: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        backDialog.value = false
        // Only when dismissed is true does it wait 300 ms after hiding the dialog and then call
        // upPress; otherwise it only closes the dialog.
        if (dismissed) {
            delay(300L)
            upPress()
        }
    }
}
