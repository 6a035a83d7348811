/*
 * Request body for replyShare, carrying the share token and the reply status.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class ConfirmBean(
	val shareToken: String,
	val shareStatus: String
)
