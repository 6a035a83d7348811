/*
 * Holds one device's id, name and icon as plain strings.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class DeviceInformation(
    val deviceId: String,
    val deviceName: String,
    val deviceIcon: String,
)
