/*
 * Handles the answer from the delete confirmation: a true answer dispatches deletion of the held
 * record to the view model, and either answer closes the dialog.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.MutableState
import com.garrozo.android.core.domain.MessageRecord

internal class MsgCenterDeleteHandler(
    private val viewModel: MsgViewModel,
    private val record: MessageRecord,
    private val deleteDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            viewModel.dispatch(MsgAction.DeleteMsgAction(record))
        }
        deleteDialog.value = false
    }
}
