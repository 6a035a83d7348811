/*
 * Forwards a tap on the add slot to the adapter's listener.
 */
package com.garrozo.android.ui.feedback

import android.view.View

class LogAddClickListener(
    private val adapter: LogUploadAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onAddClick()
    }
}
