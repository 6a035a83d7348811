/*
 * Calls helpClick when it is set; a null callback makes the click do nothing.
 */
package com.garrozo.android.ui.config.connect

private class HelpClickAction(private val helpClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        helpClick?.invoke()
    }
}
