/*
 * Models the message screen's user events as a closed set, so a when over MsgAction has to handle
 * every case.
 */
package com.garrozo.android.ui.message

import com.garrozo.android.core.domain.MessageRecord

/**
 * Description: 这里是对事件的封装
 */
sealed class MsgAction {
    object Click : MsgAction()
    object DismissAllAction : MsgAction()
    object ClearAllAction : MsgAction()
    data class DeleteMsgAction(val messageRecord: MessageRecord) : MsgAction()
    data class ReadMsgAction(val messageRecord: MessageRecord) : MsgAction()
    /**
     * accept carries the user's yes or no for that record.
     */
    data class AcceptMsgAction(val messageRecord: MessageRecord, val accept: Boolean) : MsgAction()
    data class ShowDetailAction(val messageRecord: MessageRecord) : MsgAction()
}
