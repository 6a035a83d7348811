/*
 * Holds one page of message records with page, size and total; Gson fills the list from the
 * detailedMessageRecordVOs key.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageDetail(val page: Int, val size: Int, val total: Int, @SerializedName("detailedMessageRecordVOs") var messages: ArrayList<MessageRecord>): Cloneable {
    public override fun clone(): MessageDetail {
        val detail = super.clone() as MessageDetail
        // Gives the copy its own list, so adding or removing records on one side leaves the other
        // alone; the MessageRecord items are still shared.
        detail.messages = messages.clone() as ArrayList<MessageRecord>
        return detail;
    }
}
