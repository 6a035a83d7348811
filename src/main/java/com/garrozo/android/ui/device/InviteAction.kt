/*
 * Defines invite-flow actions. Only ChangeEmailAction and InviteUserAction carry data; the other
 * three are payload-free singletons.
 */
package com.garrozo.android.ui.device

import com.garrozo.android.core.device.DeviceBean

sealed class InviteAction {
    object ClearInviteAction : InviteAction()
    data class ChangeEmailAction(val email: String) : InviteAction()
    object SubmitInviteAction : InviteAction()
    data class InviteUserAction(val deviceBean: DeviceBean) : InviteAction()
    object CancelInviteAction : InviteAction()
}
