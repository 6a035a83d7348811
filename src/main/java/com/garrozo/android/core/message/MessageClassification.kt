/*
 * Describes a message query: a classification plus page, size and start timestamp, all held as
 * strings.
 */
package com.garrozo.android.core.message

import androidx.annotation.Keep

@Keep
data class MessageClassification(
    val messageClassification: String, val page: String = "1", val size: String = "2147483647",
    val startUtcTimeStamp: String = (System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 14).toString()
) {
    /**
     * These are built once, so their default timestamp is fixed at class load time plus 14 days
     * (1,209,600,000 ms).
     */
    companion object {
        val ALERT = MessageClassification("ALERT")
        val INFORM = MessageClassification("INFORM")
        val SYSTEM = MessageClassification("SYSTEM")
    }
}
