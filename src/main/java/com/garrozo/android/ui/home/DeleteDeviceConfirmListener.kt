/*
 * Confirm handler for the delete dialog: only the positive button deletes the device, through the
 * activity's view model.
 */
package com.garrozo.android.ui.home

import android.content.DialogInterface

class DeleteDeviceConfirmListener(
    private val activity: HomeActivity,
    private val adapter: DeviceListAdapter,
    private val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val viewModel = activity.viewModel
            // The position was captured when the dialog opened, so it must still index the same
            // device in adapter.devices.
            val device = adapter.devices[position]
            viewModel.deleteDevice(device)
        }
    }

}
