/*
 * Adapts a lambda to a LiveData Observer; the device passed on may be null.
 */
package com.garrozo.android.ui.home

import androidx.lifecycle.Observer
import com.garrozo.android.core.device.DeviceBean

class HomeModeObserver(private val function: (DeviceBean?) -> Unit) : Observer<DeviceBean?> {

    override fun onChanged(t: DeviceBean?) = function(t)
}
