/*
 * Confirms an edit-text dialog. It trims the shared content and validates it. A valid value goes
 * to the callback with true; an invalid one raises the shared error flag that EurekaEditTextChange
 * clears on the next edit. Email mode checks the format with InputValidator, and plain mode only
 * requires non-blank text.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.runtime.MutableState

internal class EurekaEditTextConfirm(
    private val emailCheck: Boolean,
    private val content: MutableState<String>,
    private val click: (Boolean, String) -> Unit,
    private val showError: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (emailCheck) {
            if (com.garrozo.android.core.InputValidator.isValidEmail(content.value.trim())) {
                // The value is trimmed again here, so surrounding spaces never reach the callback.
                click(true, content.value.trim())
            } else {
                showError.value = true
            }
        } else {
            // Content made only of whitespace counts as blank and sets the error flag.
            if (content.value.trim().isBlank().not()) {
                click(true, content.value.trim())
            } else {
                showError.value = true
            }
        }
    }
}
