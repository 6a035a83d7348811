/*
 * Holds a device's id, online flag, level and StateEnum state. Both factories build the same
 * default from an id and online flag: initial simply delegates to create, which fixes level at 60
 * and state at stop.
 */
package com.garrozo.android.ui.h5

import androidx.annotation.Keep

/**
 * 设备状态数据类
 */
@Keep
data class DeviceState(
    val deviceId: String,
    val online: Boolean,  // 是否在线
    val level: Int, // 电量
    val stateEnum: StateEnum
) {
    companion object {
        /**
         * 创建初始化状态
         */
        @JvmStatic
        fun initial(deviceId: String, online: Boolean): DeviceState {
            return create(deviceId, online)
        }

        /**
         * 工厂方法：创建DeviceState对象
         */
        @JvmStatic
        fun create(deviceId: String, online: Boolean): DeviceState {
            return DeviceState(deviceId, online, 60, StateEnum.stop)
        }
    }
}
