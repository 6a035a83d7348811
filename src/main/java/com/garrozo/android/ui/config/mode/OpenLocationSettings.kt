/*
 * A no-argument callback that opens the system location source settings screen through the held
 * Context.
 */
package com.garrozo.android.ui.config.mode

import android.content.Context
import android.content.Intent
import android.provider.Settings

internal class OpenLocationSettings(
	private val context: Context
) : () -> Unit {
	override fun invoke() {
		context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
	}
}
