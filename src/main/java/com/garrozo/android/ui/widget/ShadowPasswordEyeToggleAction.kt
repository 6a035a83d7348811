/*
 * Negates the shared eyeOn state on each invoke: starting from false, one call makes it true and a
 * second makes it false again.
 */
package com.garrozo.android.ui.widget

import androidx.compose.runtime.MutableState

private class ShadowPasswordEyeToggleAction(
    private val eyeOn: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        eyeOn.value = !eyeOn.value
    }
}
