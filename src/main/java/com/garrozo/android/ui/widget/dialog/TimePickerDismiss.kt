/*
 * Forwards a dismiss action to onDismissRequest without reporting any time.
 */
package com.garrozo.android.ui.widget.dialog

internal class TimePickerDismiss(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
