/*
 * List key function that ignores the index and returns the record's messageId.
 */
package com.garrozo.android.ui.message.category

internal object CategoryMessageKey : (Int, MsgRecordDecorator) -> Any {

    override fun invoke(index: Int, item: MsgRecordDecorator): Any {
        return item.messageRecord.messageId
    }
}
