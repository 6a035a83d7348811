/*
 * Holds the id, product and network fields of one device. The mac, shareState, sn and ip fields
 * may be null.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep

@Keep
data class SharedDeviceInfo(
    val deviceId: String,
    val nickname: String,
    val productId: String,
    val isOnline: Int,
    val mac: String?,
    val shareState: String?,
    val sn: String?,
    val ip: String?,
) {
    /**
     * Only isOnline equal to 1 counts as connected, and any other code gives false.
     */
    fun connected(): Boolean {
        return isOnline == 1
    }
}
