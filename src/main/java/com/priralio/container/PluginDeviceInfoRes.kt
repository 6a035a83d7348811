/*
 * Wraps a single PluginDeviceInfo under a result field, with no default.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class PluginDeviceInfoRes(
    val result: PluginDeviceInfo
)
