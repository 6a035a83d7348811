/*
 * Handles the answer from the read-all dialog: a true answer dispatches DismissAllAction to the
 * view model, and either answer closes the dialog.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.MutableState

internal class MsgCenterReadAllHandler(
    private val viewModel: MsgViewModel,
    private val readAllDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) {
            viewModel.dispatch(MsgAction.DismissAllAction)
        }
        readAllDialog.value = false
    }
}
