/*
 * Calls startApConfig when it is set and does nothing when it is null.
 */
package com.garrozo.android.ui.config.connect

private class StartApConfigAction(private val startApConfig: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        startApConfig?.invoke()
    }
}
