package com.garrozo.android.core.domain

import androidx.annotation.Keep

/** Unread count of one message class. */
@Keep
data class UnreadMessageNumber(val messageClassification: String, val number: Int)
