/*
 * Wraps an onValueChange callback and passes each new value straight through to it, unchanged.
 */
package com.garrozo.android.ui.widget

private class EmailTextFieldForwardValueChange(
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(
        value: String,
    ) {
        onValueChange(value)
    }
}
