/*
 * Composes the category screen's top bar. The title comes from cate. The leading icon and its back
 * handler depend on delete mode, and an end icon handles editing and selection. Both icons read
 * viewState, so they follow deleteMode and selectAll as those change. The leading button uses
 * CategoryScreenNavigationAction, which exits edit mode while deleting and navigates up only
 * otherwise.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.AppTopBar

internal class CategoryScreenTopBar(
    private val viewState: State<MsgCategoryViewState>,
    private val cate: Int,
    private val action: (MsgCategoryAction) -> Unit,
    private val upPress: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Category 0 holds device messages, every other one system messages.
        val title = if (cate == 0) {
            stringResource(R.string.msg_type_device)
        } else {
            stringResource(R.string.msg_type_system)
        }
        // The clear icon shown in delete mode matches the handler below, which then exits editing
        // instead of going up.
        AppTopBar(
            title = title,
            end = { CategoryScreenTitleLambda(viewState = viewState, action = action)() },
            icon = if (viewState.value.deleteMode) R.drawable.ic_clear_big else R.drawable.ic_back,
            upPress = remember(viewState, action, upPress) {
                // Remembered on its three inputs, so recompositions reuse one handler until
                // viewState, action or upPress changes.
                CategoryScreenNavigationAction(
                    viewState = viewState,
                    action = action,
                    upPress = upPress,
                )
            },
        )
    }
}

/**
 * The top bar's end icon: it enters edit mode, and while editing selects or unselects all.
 */
internal class CategoryScreenTitleLambda(
    private val viewState: State<MsgCategoryViewState>,
    private val action: (MsgCategoryAction) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // selectAll picks the icon only in delete mode; outside it, the plain edit icon shows.
        val painter = if (viewState.value.deleteMode) {
            if (viewState.value.selectAll) {
                painterResource(id = R.drawable.ic_edit_multi_blue)
            } else {
                painterResource(id = R.drawable.ic_edit_multi)
            }
        } else {
            painterResource(id = R.drawable.ic_edit_dark)
        }
        // The click handler reads viewState at the moment of the click, so it acts on the flags as
        // they are then.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    onClick = {
                        if (viewState.value.deleteMode) {
                            // Clicks toggle the selection: when all are selected a click unselects
                            // all, and otherwise it selects all.
                            if (viewState.value.selectAll) {
                                action(MsgCategoryAction.UnSelectAllAction)
                            } else {
                                action(MsgCategoryAction.SelectAllAction)
                            }
                        } else {
                            action.invoke(MsgCategoryAction.ToggleEditAction)
                        }
                    }
                )
        )
    }
}
