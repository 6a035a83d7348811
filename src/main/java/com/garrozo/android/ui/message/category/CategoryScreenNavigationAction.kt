/*
 * Back or close handler: in delete mode it leaves editing by sending ExitEditAction, and otherwise
 * it calls upPress to navigate up.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.runtime.State

internal class CategoryScreenNavigationAction(
    private val viewState: State<MsgCategoryViewState>,
    private val action: (MsgCategoryAction) -> Unit,
    private val upPress: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (viewState.value.deleteMode) {
            action(MsgCategoryAction.ExitEditAction)
        } else {
            upPress()
        }
    }
}
