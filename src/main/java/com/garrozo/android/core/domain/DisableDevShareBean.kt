/*
 * Request body sent with the DELETE in disableShare, naming the device and slaverId.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class DisableDevShareBean(
	val deviceId: String,
	val slaverId: String
)
