/*
 * No-argument callback that sends UpdateSelectStateAction to the action handler.
 */
package com.garrozo.android.ui.message.category

internal class CategoryUpdateSelectAction(
    private val action: (MsgCategoryAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        action(MsgCategoryAction.UpdateSelectStateAction)
    }
}
