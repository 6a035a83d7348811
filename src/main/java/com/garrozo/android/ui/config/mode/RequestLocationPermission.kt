/*
 * A no-argument callback that requests coarse and fine location together through
 * requestPermission, tagged "location".
 */
package com.garrozo.android.ui.config.mode

import android.Manifest
import android.content.Context
import com.garrozo.android.ui.SpUtils

internal class RequestLocationPermission(
	private val spUtils: SpUtils,
	private val context: Context
) : () -> Unit {
	override fun invoke() {
		val permissions = listOf(
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
		).toTypedArray()

		// Unlike the Bluetooth request, this one has no API-level check.
		requestPermission(context, spUtils,"location", *permissions)
	}
}
