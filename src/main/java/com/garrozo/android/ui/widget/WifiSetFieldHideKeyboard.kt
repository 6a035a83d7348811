/*
 * A keyboard-action handler that hides the software keyboard when invoked, ignoring the action
 * scope it is given.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private class WifiSetFieldHideKeyboard(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(
        scope: KeyboardActionScope,
    ) {
        // This is a null-safe call, so when no controller is available nothing happens.
        keyboardController?.hide()
    }
}
