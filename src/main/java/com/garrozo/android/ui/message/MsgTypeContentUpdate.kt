/*
 * Stores the two message counts and the two navigation callbacks, then passes them in that order
 * to msgTypeContent when invoked inside a composition.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.Composable

internal class MsgTypeContentUpdate(
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val navigateToDevice: () -> Unit,
    private val navigateToSystem: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        msgTypeContent(
            deviceMsgAmount,
            systemMsgAmount,
            navigateToDevice,
            navigateToSystem,
        )
    }
}
