/*
 * Refreshes a Compose boolean state with whether the Bluetooth adapter is on, each time the
 * observed lifecycle owner resumes.
 */
package com.garrozo.android.ui.config.vm.mode

import android.bluetooth.BluetoothManager
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class BleEnabledObserver(
    private val status: MutableState<Boolean>,
    private val bluetoothManager: BluetoothManager,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    override fun invoke(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_RESUME is handled, so a Bluetooth toggle made while the app was in the
        // background shows up once it returns.
        if (event == Lifecycle.Event.ON_RESUME) {
            status.value = bluetoothManager.adapter.isEnabled
        }
    }
}
