/*
 * Snapshot for the name screen: the pending name and whether the rename succeeded.
 */
package com.garrozo.android.ui.config.vm.name

data class DeviceNameState(
    val deviceName: String,         //设备名字
    val updateSuccess: Boolean,        //更新标志位
) {
    companion object {
        val DEFAULT = DeviceNameState("Robot", false)
    }
}
