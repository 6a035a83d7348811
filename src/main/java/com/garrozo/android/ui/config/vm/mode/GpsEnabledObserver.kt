/*
 * On each ON_RESUME of the observed lifecycle owner, writes isLocationEnabled(context) into a
 * Compose boolean state. Location being switched on or off elsewhere is then reflected after
 * returning.
 */
package com.garrozo.android.ui.config.vm.mode

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class GpsEnabledObserver(
    private val status: MutableState<Boolean>,
    private val context: Context,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            status.value = isLocationEnabled(context)
        }
    }
}
