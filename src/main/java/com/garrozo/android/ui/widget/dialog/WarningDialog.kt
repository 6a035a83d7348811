/*
 * A themed Dialog that inflates DialogWarningBinding. onCreate copies message into the view and
 * wires both buttons to click, which reports the button to clickListener and then dismisses.
 */
package com.garrozo.android.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.garrozo.android.ui.R
import com.garrozo.android.ui.databinding.DialogWarningBinding

/**
 * Warning with cancel and confirm (layout dialog_warning): [clickListener] gets BUTTON_NEGATIVE
 * or BUTTON_POSITIVE, then the dialog closes.
 */
class WarningDialog(context: Context) : Dialog(context, R.style.Theme_Meizhi_WarningDialog) {
    /**
     * Read only in onCreate, which runs once, when the dialog is first created or shown, so set it
     * before that; later changes don't reach the view.
     */
    var message: String = ""
    var clickListener: DialogInterface.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.message.text = message
        binding.cancel.setOnClickListener { click(DialogInterface.BUTTON_NEGATIVE) }
        binding.confirm.setOnClickListener { click(DialogInterface.BUTTON_POSITIVE) }
    }

    private fun click(which: Int) {
        // With no listener the dialog just closes.
        clickListener?.onClick(this, which)
        dismiss()
    }
}
