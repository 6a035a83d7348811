/*
 * Handles each edit to a text field. It writes the new text into shared content state and clears
 * the shared error flag. In email mode any length is accepted; otherwise edits longer than 15
 * characters are rejected.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.runtime.MutableState

internal class EurekaEditTextChange(
    private val emailCheck: Boolean,
    private val content: MutableState<String>,
    private val showError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (emailCheck) {
            content.value = it
            showError.value = false
        } else {
            // Plain text input is limited to 15 characters
            if (it.length > 15) return
            content.value = it
            showError.value = false
        }
    }
}
