/*
 * Holds contact details; any of email, phone or website may be null.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class AppContact(
	val email: String?,
	val phone: String?,
	val website: String?
)
