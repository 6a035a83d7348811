/*
 * Holds one plugin device's identifiers and flags as an immutable value, and every field except
 * isOwner has a default.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class PluginDeviceInfo(
    val isOnline: Int = 1,
    val deviceSn: String = "",
    val deviceSn8: String = "",
    val deviceId: String = "",
    val singleAppliances: String = "",
    val smartProductId: String = "",
    val mac: String = "",
    val isComposeSubDevice: Boolean = false,
    val isOwner: Int,
)
