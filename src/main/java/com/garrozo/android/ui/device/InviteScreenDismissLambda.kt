/*
 * The confirm handler of the unknown-user warning dialog.
 */
package com.garrozo.android.ui.device

/**
 * Submits and then cancels the invite.
 */
internal class InviteScreenDismissLambda (private val viewModel: InviteViewModel): () -> Unit {
    override fun invoke() {
        // Both actions are dispatched in this order on each call, submit first and cancel second.
        viewModel.onAction(InviteAction.SubmitInviteAction)
        viewModel.onAction(InviteAction.CancelInviteAction)

    }
}
