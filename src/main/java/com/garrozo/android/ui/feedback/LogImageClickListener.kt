/*
 * Reports a tap on a shown image to the adapter's listener with the holder's position as read at
 * click time.
 */
package com.garrozo.android.ui.feedback

import android.view.View

class LogImageClickListener(
    private val adapter: LogUploadAdapter,
    private val holder: LogUploadAdapter.LogViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onImageClick(holder.bindingAdapterPosition)
    }
}
