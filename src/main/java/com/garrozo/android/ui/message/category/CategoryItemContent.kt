/*
 * Composes one list row by fetching the record at the index and passing it, the current delete
 * mode and the action callback to the activity's MessageContent.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class CategoryItemContent(
    private val items: List<MsgRecordDecorator>,
    private val activity: MsgCategoryActivity,
    private val viewState: State<MsgCategoryViewState>,
    private val action: (MsgCategoryAction) -> Unit,
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size, or this throws.
        val item = items[index]
        activity.MessageContent(
            item,
            viewState.value.deleteMode,
            action,
        )
    }
}
