/*
 * A callback that sends ClearInviteAction; the user info dialog gets it as its first handler.
 */
package com.garrozo.android.ui.device

/**
 * Clears the invite input.
 */
internal class InviteScreenClearLambda(private val viewModel: InviteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(InviteAction.ClearInviteAction)
    }
}
