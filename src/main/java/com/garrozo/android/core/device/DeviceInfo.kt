/*
 * Carries a device's identifiers and a numeric online flag that connected() reads as a boolean.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep

@Keep
data class DeviceInfo(val deviceId: String,
                      val productId: String,
                      val isOnline: Int,
                      val mac: String?,
                      val sn: String?) {
    /**
     * Only 1 counts as online; 0 or any other value gives false.
     */
    fun connected(): Boolean {
        return isOnline == 1
    }
}
