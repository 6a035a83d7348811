/*
 * Item click handler for the device list that opens the device's H5 plugin page only when the
 * device is connected and the user is logged in; otherwise it shows a toast.
 */
package com.garrozo.android.ui.home

import android.content.Intent
import android.view.View
import com.garrozo.android.ui.R
import com.garrozo.android.ui.h5.DevicePluginH5Activity
import app.toast.ToastHelper
import com.yanzhenjie.recyclerview.OnItemClickListener

class DeviceItemClickListener(
    private val activity: HomeActivity,
    private val adapter: DeviceListAdapter
) : OnItemClickListener {

    override fun onItemClick(itemView: View, position: Int) {
        val device = adapter.devices[position]
        // A null login value counts as logged out.
        val logined = activity.viewModel.userMsgLiveData.value == true
        if (device.connected && logined) {
            val intent = Intent(activity, DevicePluginH5Activity::class.java)
            intent.putExtra("device", device)
            activity.startActivity(intent)
        }
        else if (!logined) {
            ToastHelper.showToast(R.string.home_mqtt_connecting, activity)
        }
        else {
            ToastHelper.showToast(R.string.robot_reconfigure_alert_title, activity)
        }
    }

}
