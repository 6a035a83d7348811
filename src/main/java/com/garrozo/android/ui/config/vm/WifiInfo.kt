/*
 * Wi-Fi credentials: ssid and pwd are fixed, while the band and WEP flags stay mutable.
 */
package com.garrozo.android.ui.config.vm

data class WifiInfo(
    val ssid: String = "",
    val pwd: String = "",
    var is24g: Boolean = false,
    var is5g: Boolean = false,
    var isWep: Boolean = false,
)
