/*
 * An action that opens the system Wi-Fi settings screen by starting an Intent with
 * Settings.ACTION_WIFI_SETTINGS from the given context.
 */
package com.garrozo.android.ui.config.connect

import android.content.Context
import android.content.Intent
import android.provider.Settings

internal class OpenWifiSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
