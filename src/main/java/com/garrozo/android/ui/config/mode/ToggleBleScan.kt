/*
 * A no-argument callback that asks the user to turn Bluetooth on if permission is already granted,
 * and otherwise requests the Bluetooth scan and connect permissions.
 */
package com.garrozo.android.ui.config.mode

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import com.garrozo.android.ui.SpUtils

internal class ToggleBleScan(
	private val bleScanPermissionEnabled: Boolean,
	private val context: Context,
	private val spUtils: SpUtils
) : () -> Unit {
	override fun invoke() {
		// The flag is fixed at construction, so a new instance is needed to reflect a change in
		// the grant.
		if (bleScanPermissionEnabled) {
			val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
			context.startActivity(intent)
		} else {
			val requestPermissions =
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
			// Below API 31 this branch does nothing.
			if (requestPermissions) {
				val permissions = listOf(
					Manifest.permission.BLUETOOTH_SCAN,
					Manifest.permission.BLUETOOTH_CONNECT
				).toTypedArray()
				requestPermission(context, spUtils,"blescan", *permissions)
			}
		}
	}
}
