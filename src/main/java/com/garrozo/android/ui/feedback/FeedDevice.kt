/*
 * Selectable device entry; the device dialog flips selected in place.
 */
package com.garrozo.android.ui.feedback

data class FeedDevice(
    val name: String,
    val deviceId: String,
    val sn: String,
    val protoVersion: Int,
    var selected: Boolean = false
)
