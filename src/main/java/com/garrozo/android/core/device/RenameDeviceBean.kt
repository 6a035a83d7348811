/*
 * Body for renameDevice, pairing a device id with its new nickname.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep

@Keep
data class RenameDeviceBean(val deviceId: String, val nickname: String)
