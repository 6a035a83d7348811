/*
 * A text-change callback that writes each new string into the input state, so composables reading
 * it recompose.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.MutableState

private class InputChangeListener(private val input: MutableState<String>) : (String) -> Unit {
    override fun invoke(p1: String) {
        input.value = p1
    }
}
