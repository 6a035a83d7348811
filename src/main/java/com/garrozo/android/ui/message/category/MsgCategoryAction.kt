/*
 * Every request the message-category screen can make. MsgCategoryViewModel.handleAction switches
 * over all of them, and the data classes carry a message id, a delete confirmation or a share
 * token.
 */
package com.garrozo.android.ui.message.category

sealed class MsgCategoryAction {
    data class SelectAction(val messageId: String) : MsgCategoryAction()

    object ToggleEditAction : MsgCategoryAction()

    object ExitEditAction : MsgCategoryAction()

    object SelectAllAction : MsgCategoryAction()

    object UnSelectAllAction : MsgCategoryAction()

    object UpdateSelectStateAction : MsgCategoryAction()

    /**
     * delete false only closes the confirmation dialog; true deletes the selected messages.
     */
    data class DeleteAllAction(val delete: Boolean) : MsgCategoryAction()

    object QueryDataAction : MsgCategoryAction()

    object GetDataFromDbAction : MsgCategoryAction()

    object ReadAllAction : MsgCategoryAction()

    object RefreshAction : MsgCategoryAction()

    data class AcceptAction(val shareToken: String) : MsgCategoryAction()
}
