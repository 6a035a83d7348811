/*
 * Fills a lazy list with one row per message record from the view state, then adds a trailing
 * spacer. Each row is keyed by its record's messageId and composed through CategoryItemContent.
 */
package com.garrozo.android.ui.message.category

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class CategoryLazyListContent(
    private val viewState: State<MsgCategoryViewState>,
    private val activity: MsgCategoryActivity,
    private val action: (MsgCategoryAction) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Rows index into this captured list, not into later values of viewState.
        val value: List<MsgRecordDecorator> = viewState.value.msgDecorators

        // Compose requires the keys to be unique within the list.
        lazyListScope.items(
            value.size,
            CategoryItemKey(
                key = CategoryMessageKey,
                items = value,
            ),
            CategoryItemContentType(value),
        ) { index ->
            CategoryItemContent(
                items = value,
                activity = activity,
                viewState = viewState,
                action = action,
            )(this, index)
        }

        // The last item is a spacer sized by the navigation bar padding, so the final row can
        // scroll clear of the navigation bar.
        lazyListScope.item(
            key = null,
            contentType = null,
            content = spacerLambda,
        )
    }
}

val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.navigationBarsPadding())
}
