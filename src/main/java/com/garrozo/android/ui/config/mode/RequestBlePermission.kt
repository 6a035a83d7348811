/*
 * A no-argument callback that requests the runtime Bluetooth scan and connect permissions when the
 * OS needs them.
 */
package com.garrozo.android.ui.config.mode

import android.Manifest
import android.content.Context
import android.os.Build
import com.garrozo.android.ui.SpUtils

internal class RequestBlePermission(
	private val spUtils: SpUtils,
	private val context: Context
) : () -> Unit {
	override fun invoke() {
		// These two permissions exist only from API 31 (S), so below that nothing is requested.
		val requestPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
		if (requestPermissions) {
			val permissions = listOf(
				Manifest.permission.BLUETOOTH_SCAN,
				Manifest.permission.BLUETOOTH_CONNECT
			).toTypedArray()
			requestPermission(context, spUtils,"blescan", *permissions)
		}
	}
}
