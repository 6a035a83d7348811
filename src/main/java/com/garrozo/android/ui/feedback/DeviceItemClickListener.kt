/*
 * Forwards a device row click to the adapter's listener, passing the holder's position as read at
 * click time.
 */
package com.garrozo.android.ui.feedback

import android.view.View

class DeviceItemClickListener(
    private val adapter: DeviceAdapter,
    private val holder: DeviceAdapter.DeviceViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener?.onDeviceClick(holder.bindingAdapterPosition)
    }
}
