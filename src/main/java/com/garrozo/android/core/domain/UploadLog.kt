package com.garrozo.android.core.domain

import androidx.annotation.Keep

/** A feedback entry sent to the feedback host; updatedAt is also the id of the log bundle. */
@Keep
data class UploadLog(
    val content: String,
    val sn: String?,
    val type: String,
    val contactInfo: String,
    val status: String,
    val remark: String,
    val contactName: String,
    val ip: String?,
    val s2c: String,
    val updatedAt: Long,
    val region: String,
    val country: String,
)
