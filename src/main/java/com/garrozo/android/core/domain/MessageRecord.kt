/*
 * Room table of messages keyed by a caller-supplied messageId, holding sender, recipient,
 * timestamps, a read flag and a classification; clone copies the record and its message
 * separately.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class MessageRecord(
    @PrimaryKey(autoGenerate = false)
    val messageId: String,
    val toUserId: String,
    val fromUserId: String,
    var message: Message,
    val createTime: String,
    val updateTime: String,
    var read: Boolean,
    var messageClassification: String
) : Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): MessageRecord {
        val messageRecord: MessageRecord = super.clone() as MessageRecord
        // Without this step the copy and the original would hold the same Message reference from
        // the field copy.
        messageRecord.message = message.clone()
        return messageRecord
    }
}
