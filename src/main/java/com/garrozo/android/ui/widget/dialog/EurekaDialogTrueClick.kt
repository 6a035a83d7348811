/*
 * Adapts a (Boolean) callback into a no-argument action that always reports true. It is the
 * counterpart of EurekaDialogFalseClick.
 */
package com.garrozo.android.ui.widget.dialog

internal class EurekaDialogTrueClick(
    private val click: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        click(true)
    }
}
