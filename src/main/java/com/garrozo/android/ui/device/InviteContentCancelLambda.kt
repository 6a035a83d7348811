/*
 * A callback that sends CancelInviteAction to its view model when invoked.
 */
package com.garrozo.android.ui.device

/**
 * Cancels the pending invite.
 */
internal class InviteContentCancelLambda(private val viewModel: InviteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(InviteAction.CancelInviteAction)
    }
}
