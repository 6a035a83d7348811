package com.garrozo.android.ui.device

import com.garrozo.android.core.device.DeviceBean

/**
 * Invites a user to the given device.
 */
internal class InviteScreenInviteLambda(
    private val viewModel: InviteViewModel,
    private val deviceBean: DeviceBean
) : () -> Unit {
    /**
     * The device captured at construction is passed with every invite.
     */
    override fun invoke() {
        viewModel.onAction(InviteAction.InviteUserAction(deviceBean))
    }
}
