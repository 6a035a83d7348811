/*
 * User actions: edit the pending device name, or save it under a device id.
 */
package com.garrozo.android.ui.config.vm.name

sealed class DeviceNameAction {
    data class ModifyName(val deviceName: String) : DeviceNameAction()
    data class SaveName(val deviceId: String) : DeviceNameAction()
}
