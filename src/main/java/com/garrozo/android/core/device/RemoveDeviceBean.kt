/*
 * Wraps a single device id for use as a request body.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep

@Keep
data class RemoveDeviceBean(val deviceId: String)
