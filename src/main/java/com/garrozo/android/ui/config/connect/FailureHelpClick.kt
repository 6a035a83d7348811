/*
 * A click handler that ignores its String argument and passes the failure's code to
 * startConfigHelp, doing nothing when that callback is null.
 */
package com.garrozo.android.ui.config.connect

import com.garrozo.android.ui.config.vm.ConfigState

private class FailureHelpClick(
    private val startConfigHelp: ((String) -> Unit)?,
    private val value: ConfigState.Failure,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        startConfigHelp?.invoke(value.code)
    }
}
