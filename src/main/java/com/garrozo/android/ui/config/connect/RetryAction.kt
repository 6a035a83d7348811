/*
 * A retry action that calls retry when it is present and does nothing otherwise.
 */
package com.garrozo.android.ui.config.connect

private class RetryAction(private val retry: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        retry?.invoke()
    }
}
