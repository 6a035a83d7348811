/*
 * Starts the system Wi-Fi settings screen using the platform's WIFI_SETTINGS action string.
 */
package com.garrozo.android.ui.config

import android.content.Context
import android.content.Intent

class OpenWifiSettingsAction(private val context: Context): () -> Unit {
    override fun invoke() {
        val intent = Intent("android.settings.WIFI_SETTINGS")
        context.startActivity(intent)
    }
}
