/*
 * Holds one stored record pairing a numeric id with an event string.
 */
package com.garrozo.and.biz.tianwen.db

import androidx.annotation.Keep

@Keep
data class DbEvent(
    val id: Int,
    val event: String
)
