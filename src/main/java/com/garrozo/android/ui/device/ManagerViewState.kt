/*
 * An immutable snapshot of the device screen, holding the bound devices, a loading flag and a
 * delete-dialog flag, each replaced through copy.
 */
package com.garrozo.android.ui.device

import androidx.annotation.Keep

import com.garrozo.android.core.device.DeviceBean

@Keep
data class ManagerViewState(
    val deviceList: List<DeviceBean>,
    val isLoading: Boolean,
    val deleteDeviceDialog: Boolean
) {
    companion object {
        private val initial = ManagerViewState(listOf(), true,false)
    }
}
