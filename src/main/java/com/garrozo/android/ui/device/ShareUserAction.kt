package com.garrozo.android.ui.device

sealed class ShareUserAction {
    /**
     * Invites the account with this e-mail to the device.
     */
    data class AddShareUserAction(val email: String) : ShareUserAction()

    data class DeleteShareUserAction(val delete: Boolean) : ShareUserAction()
    data class DeleteShareDialogUserAction(val memberId: String) : ShareUserAction()

    /**
     * Singleton with no payload, unlike DeleteShareDialogUserAction, which names a memberId.
     */
    object ClearShareUserAction : ShareUserAction()
}
