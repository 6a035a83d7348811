package com.garrozo.android.ui.device

/**
 * Forwards the entered email to the view model.
 */
internal class InviteContentEmailLambda(private val viewModel: InviteViewModel) :
    (String) -> Unit {
    /**
     * Each edit is sent as a ChangeEmailAction carrying the full text.
     */
    override fun invoke(it: String) {
        viewModel.onAction(InviteAction.ChangeEmailAction(it))
    }
}
