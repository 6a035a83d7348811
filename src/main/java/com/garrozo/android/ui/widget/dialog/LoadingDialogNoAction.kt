/*
 * A single shared no-argument action whose invocation has no effect.
 */
package com.garrozo.android.ui.widget.dialog

internal object LoadingDialogNoAction : () -> Unit {
    override fun invoke() {
    }
}
