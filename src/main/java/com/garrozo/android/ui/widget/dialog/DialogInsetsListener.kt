package com.garrozo.android.ui.widget.dialog

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class DialogInsetsListener(private val dialog: ComposeBottomSheetDialog) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // System bar insets are read but not applied; all insets are consumed
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        // Returning CONSUMED stops insets reaching the dialog's children, so content is never
        // padded for system bars.
        return WindowInsetsCompat.CONSUMED
    }
}
