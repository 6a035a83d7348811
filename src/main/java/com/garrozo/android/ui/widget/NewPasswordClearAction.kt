/*
 * Clears the new-password field by reporting an empty string as the value.
 */
package com.garrozo.android.ui.widget

private class NewPasswordClearAction(
    private val onValueChange: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onValueChange("")
    }
}
