/*
 * Adapts a lambda to a LiveData Observer and passes each new device list straight to it.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.Observer
import com.garrozo.android.core.device.DeviceBean

class HomeDevicesObserver(private val function: (List<DeviceBean>) -> Unit) : Observer<List<DeviceBean>> {

    override fun onChanged(t: List<DeviceBean>) = function(t)
}
