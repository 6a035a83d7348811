/*
 * Defines the closed set of device-screen actions. Each case except EmptyAction carries the
 * DeviceBean it acts on, or AcceptInvitedAction's share token, so a when over DeviceAction can be
 * exhaustive without an else branch.
 */
package com.garrozo.android.ui.device

import com.garrozo.android.core.device.DeviceBean

sealed class DeviceAction {

    /**
     * Payload-free singleton, so every reference is the same instance.
     */
    object EmptyAction : DeviceAction()

    /**
     * 点击机器人昵称
     */
    data class ClickRobotNameAction(val deviceBean: DeviceBean) : DeviceAction()

    /**
     * 修改机器人名称
     */
    data class ChangeRobotNameAction(val deviceBean: DeviceBean, val name: String) : DeviceAction()

    /**
     * 删除机器人弹框
     */
    data class DeleteRobotDialogAction(val deviceBean: DeviceBean) : DeviceAction()

    /**
     * 删除机器人
     */
    data class DeleteRobotAction(val deviceBean: DeviceBean, val isPending: Boolean) : DeviceAction()

    /**
     * 接受邀请
     */
    data class AcceptInvitedAction(val shareToken: String) : DeviceAction()

}
