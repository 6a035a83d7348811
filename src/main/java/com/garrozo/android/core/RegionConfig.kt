/*
 * Chooses a signal config string from the device's country: listed countries get "1,11" and all
 * others get "1,13".
 */
package com.garrozo.android.core

import android.content.res.Resources
import logging.Logger

object RegionConfig {
    private val regionSignals = mapOf(
        "CA" to "1,11",
        "CO" to "1,11",
        "DO" to "1,11",
        "GT" to "1,11",
        "MX" to "1,11",
        "PA" to "1,11",
        "PR" to "1,11",
        "TW" to "1,11",
        "US" to "1,11",
        "UZ" to "1,11" // 乌兹别克斯坦
    )

    val countryCode: String
        get() {
            // Reads the system configuration, so the first device locale decides, not an app-level
            // locale.
            return Resources.getSystem().configuration.locales[0].country
        }

    val signalConfig: String
        get() {
            val country = countryCode
            // For example, "US" maps to "1,11", while an unlisted "FR" falls back to "1,13".
            val signal = regionSignals[country] ?: "1,13"
            // The value is logged on every read because the getter recomputes it each time.
            Logger.log("config, signal: $signal, country: $country")
            return signal
        }
}
