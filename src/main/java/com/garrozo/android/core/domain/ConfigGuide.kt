/*
 * Pairs a product and environment with two nullable lists of GuideStep entries.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class ConfigGuide(
	val ap: List<GuideStep>?,
	val bt: List<GuideStep>?,
	val environment: String,
	val id: String,
	val productId: String
)
