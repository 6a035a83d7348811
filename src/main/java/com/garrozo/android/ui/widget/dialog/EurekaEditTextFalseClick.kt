/*
 * Cancels an edit-text dialog by reporting false with the current content. Unlike the confirm
 * path, the text is passed untrimmed.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.runtime.MutableState

internal class EurekaEditTextFalseClick(
    private val click: (Boolean, String) -> Unit,
    private val content: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        click(false, content.value)
    }
}
