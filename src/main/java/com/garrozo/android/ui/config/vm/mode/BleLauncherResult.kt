/*
 * Handles the result of the Bluetooth-enable launcher by ignoring the returned ActivityResult and
 * querying the adapter directly. If Bluetooth is now on, the flow moves on to the location check
 * through requestGpsEnable; otherwise the unAvailable bit is set in the shared status flags.
 */
package com.garrozo.android.ui.config.vm.mode

import logging.Logger
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class BleLauncherResult(
    private val bluetoothManager: BluetoothManager,
    private val context: Context,
    private val status: MutableState<Int>,
    private val available: Int,
    private val gpsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val unAvailable: Int,
) : (ActivityResult) -> Unit {
    override fun invoke(it: ActivityResult) {
        Logger.debug("bleLauncher launcher  " + bluetoothManager.adapter.isEnabled)
        val enabled = bluetoothManager.adapter.isEnabled
        if (enabled) {
            requestGpsEnable(status, context, gpsLauncher, available)
        } else {
            // OR adds the unAvailable bit and keeps earlier bits. For example, status 0b0100 with
            // unAvailable 0b0010 becomes 0b0110.
            status.value = status.value.or(unAvailable)
        }
    }
}
