package com.garrozo.android.ui.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Two-button confirmation: [onLeft] runs for the left (negative) button, [onRight] for the right
 * (positive) one; either closes the dialog.
 */
class ConfirmDialogFragment(
    private val title: String = "",
    private val content: String = "",
    private val leftText: String = "",
    private val rightText: String = "",
    private val onLeft: () -> Unit = {},
    private val onRight: () -> Unit = {},
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system makes anew (a rotation) has lost its texts and callbacks, and the
        // activity asks anew: that copy closes unseen.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setNegativeButton(leftText) { _, _ -> onLeft() }
            .setPositiveButton(rightText) { _, _ -> onRight() }
            .create()
}
