/*
 * A zero-argument callback that sets the shared expand state to true, which recomposes whatever
 * reads that state.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SetExpandedTrue(
    private val expandState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        expandState.value = true
    }
}
