/*
 * Turns each message-center action into UI work: detail requests start MsgDetailActivity, delete
 * requests open a confirmation dialog through shared Compose state, and every other action goes
 * straight to the view model.
 */
package com.garrozo.android.ui.message

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.garrozo.android.core.domain.MessageRecord
import com.garrozo.android.ui.message.detail.MsgDetailActivity

internal class MsgCenterActionHandler(
    private val context: Context,
    private val deleteDialog: MutableState<Boolean>,
    private val detailedMessageRecordBean: MutableState<MessageRecord?>,
    private val viewModel: MsgViewModel,
) : (MsgAction) -> Unit {

    override fun invoke(action: MsgAction) {
        when (action) {
            is MsgAction.ShowDetailAction -> {
                val intent = Intent(context, MsgDetailActivity::class.java)
                // Only the message id travels in the intent, under the key obj1.
                intent.putExtra("obj1", action.messageRecord.messageId)
                context.startActivity(intent)
            }

            // Ask for confirmation before the record is deleted.
            is MsgAction.DeleteMsgAction -> {
                deleteDialog.value = true
                // Nothing is dispatched yet; the record waits in shared state until the dialog is
                // answered.
                detailedMessageRecordBean.value = action.messageRecord
            }

            else -> viewModel.dispatch(action)
        }
    }
}
