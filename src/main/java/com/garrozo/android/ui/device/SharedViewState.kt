package com.garrozo.android.ui.device

import com.garrozo.android.core.device.DeviceBean

//分享机器人信息
data class SharedViewState(
    val isLoading: Boolean,
    val sharedDeviceList: List<DeviceBean>,
)
