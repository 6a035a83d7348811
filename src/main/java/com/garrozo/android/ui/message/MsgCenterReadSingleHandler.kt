/*
 * Handles the answer from a single-message dialog by marking the record read if needed, then
 * dispatching AcceptMsgAction with the answer, and finally closing the dialog.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.MutableState
import com.garrozo.android.core.domain.MessageRecord

internal class MsgCenterReadSingleHandler(
    private val record: MessageRecord,
    private val viewModel: MsgViewModel,
    private val readSingleDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        // ReadMsgAction goes out only for an unread record, and always before the accept action.
        if (!record.read) {
            viewModel.dispatch(MsgAction.ReadMsgAction(record))
        }
        viewModel.dispatch(MsgAction.AcceptMsgAction(record, flag))
        readSingleDialog.value = false
    }
}
