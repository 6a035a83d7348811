package com.garrozo.android.ui.message.set

/**
 * (各开关表示)启用
 */
data class MsgSetViewState(
    val showLoading: Boolean = false,
    /**
     * 消息通知->所有消息通知开关
     */
    val enableAppNotification: Boolean,
    /**
     * 消息通知->设备警报 开关
     */
    val enableApplianceNotification: Boolean,
    /**
     * 消息通知->系统通知 开关
     */
    val enableSystemNotification: Boolean,
    /**
     * 消息通知->系统功能测试通知开关
     */
    val enableAlertNotification: Boolean,
    val enableDisturb: Boolean,
    val startTime: String,
    val endTime: String,
)
