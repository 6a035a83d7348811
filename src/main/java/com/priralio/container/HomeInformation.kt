/*
 * Groups a list of DeviceInformation entries into one object.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class HomeInformation(
    val deviceList: List<DeviceInformation>,
)
