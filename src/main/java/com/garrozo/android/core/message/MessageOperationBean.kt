/*
 * Carries a list of message IDs for an operation on several messages.
 */
package com.garrozo.android.core.message

import androidx.annotation.Keep

@Keep
data class MessageOperationBean(
    val messageIds: List<String>
)
