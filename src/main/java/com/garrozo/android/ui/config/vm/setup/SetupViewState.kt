/*
 * Wi-Fi credentials plus band and security flags. @Keep stops code shrinkers from removing or
 * renaming the class.
 */
package com.garrozo.android.ui.config.vm.setup

import androidx.annotation.Keep

@Keep
data class SetupViewState(
    val ssid: String = "",
    val pwd: String = "",
    val is5HzWiFi: Boolean = false,
    val isWepWiFi: Boolean = false,
)
