/*
 * Immutable device record whose manufacturer defaults to a fixed value, with @Keep protecting it
 * from shrinking.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class DeviceBean(
    val id: String,
    val sn: String,
    val subtype: String,
    val productId: String,
    val manufacturer: String="acme",
    val region: String,
    val icon: String,
    val deviceName: String,
)
