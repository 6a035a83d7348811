/*
 * Adapts a (Boolean) callback into a no-argument action that always reports false.
 */
package com.garrozo.android.ui.widget.dialog

internal class EurekaDialogFalseClick(
    private val click: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        click(false)
    }
}
