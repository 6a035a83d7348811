/*
 * Forwards every dismissal of the dialog to its current onDismissRequest, read at the moment of
 * dismissal.
 */
package com.garrozo.android.ui.widget.dialog

import android.content.DialogInterface

class DialogDismissListener(private val dialog: ComposeBottomSheetDialog):DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        dialog.onDismissRequest.invoke()
    }
}
