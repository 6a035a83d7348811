/*
 * Defines the closed set of actions raised from device menu items. Unlike DeviceAction, the two
 * delete cases identify the robot by an id string rather than a DeviceBean. DeleteRobotAction's
 * delete flag defaults to true when it is omitted.
 */
package com.garrozo.android.ui.device

import com.garrozo.android.core.device.DeviceBean

//点击菜单 item动作
sealed class DeviceMenuAction {

    /**
     * 点击管理机器人
     */
    data class ShareManagerAction(val deviceBean: DeviceBean) : DeviceMenuAction()

    /**
     * 点击机器人昵称
     */
    data class ClickRobotNameAction(val deviceBean: DeviceBean) : DeviceMenuAction()

    /**
     * 修改机器人名称
     */
    data class ChangeRobotNameAction(val deviceBean: DeviceBean, val name: String) : DeviceMenuAction()

    /**
     * 删除机器人-弹框
     */
    data class DeleteRobotDialogAction(val id: String) : DeviceMenuAction()

    /**
     * 删除机器人
     */
    data class DeleteRobotAction(val id: String, val delete: Boolean = true) : DeviceMenuAction()

    /**
     * Payload-free singleton for the no-action case.
     */
    object EmptyMenuAction : DeviceMenuAction()

}
