/*
 * Starts the readiness check before a scan. When btScan is true, Bluetooth must be on before
 * location is checked; when it is false, only location is checked. If the adapter is off, the
 * enable prompt is launched and the flow continues in the callback registered on bleLauncher.
 */
package com.garrozo.android.ui.config.vm.mode

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class BleScanAndGpsCheck(
    private val btScan: Boolean,
    private val bluetoothManager: BluetoothManager,
    private val context: Context,
    private val status: MutableState<Int>,
    private val available: Int,
    private val gpsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val bleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        if (btScan) {
            val enabled = bluetoothManager.adapter.isEnabled
            if (enabled) {
                requestGpsEnable(status, context, gpsLauncher, available)
            } else {
                // The system dialog asks the user to turn Bluetooth on, and nothing is written to
                // status here.
                bleLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
        } else {
            // Without Bluetooth scanning, the adapter state is never consulted.
            requestGpsEnable(status, context, gpsLauncher, available)
        }
    }
}
