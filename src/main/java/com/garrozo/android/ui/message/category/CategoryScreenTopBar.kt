package com.garrozo.android.ui.message.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.AppTopBar

internal class CategoryScreenTopBar(
    private val viewState: State<MsgCategoryViewState>,
    private val cate: Int,
    private val action: (MsgCategoryAction) -> Unit,
    private val upPress: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Category 0 holds device messages, every other one system messages.
        val title = if (cate == 0) {
            stringResource(R.string.msg_type_device)
        } else {
            stringResource(R.string.msg_type_system)
        }
        AppTopBar(
            title = title,
            titleContent = CategoryScreenTitleLambda(
                viewState = viewState,
                action = action,
            ),
            icon = if (viewState.value.deleteMode) R.drawable.ic_clear_big else R.drawable.ic_back,
            onIconClick = remember(viewState, action, upPress) {
                CategoryScreenNavigationAction(
                    viewState = viewState,
                    action = action,
                    upPress = upPress,
                )
            },
        )
    }
}
