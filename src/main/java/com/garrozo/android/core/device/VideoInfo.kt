/*
 * Groups the video connection fields for one device.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep

@Keep
data class VideoInfo(
    val productId: String,
    val deviceName: String,
    val devicePsk: String,
    val p2pInfo: String,
    val videoCodec: String,
) {
     /**
      * Joins two fields with a slash; for example, productId P1 and deviceName cam give P1/cam.
      */
     fun cameraId() = "$productId/$deviceName"
}
