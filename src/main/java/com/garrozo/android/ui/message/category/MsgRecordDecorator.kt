/*
 * Pairs a message record with whether it is currently selected in the list.
 */
package com.garrozo.android.ui.message.category

import com.garrozo.android.core.domain.MessageRecord

data class MsgRecordDecorator(
    val selected: Boolean,
    val messageRecord: MessageRecord
)
