/*
 * No-argument callback that sends RefreshAction to the action handler.
 */
package com.garrozo.android.ui.message.category

internal class CategoryScreenRefreshAction(
    private val action: (MsgCategoryAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        action(MsgCategoryAction.RefreshAction)
    }
}
