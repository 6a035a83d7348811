/*
 * A callback that sends SubmitInviteAction; the unknown-user warning uses it as its cancel
 * handler.
 */
package com.garrozo.android.ui.device

/**
 * Submits the invite.
 */
internal class InviteScreenSubmitLambda (private val viewModel: InviteViewModel): () -> Unit {
    override fun invoke() {
        viewModel .onAction(InviteAction.SubmitInviteAction)
    }
}
