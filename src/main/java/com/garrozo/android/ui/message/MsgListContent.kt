package com.garrozo.android.ui.message

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord
import kotlin.jvm.internal.Lambda

/**
 * Builds the list body in a fixed order: header, footer item, then either the message rows or a
 * single empty-state item.
 */
internal class MsgListContent(
    private val messages: List<MessageRecord>,
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val dirty: Int,
    private val context: Context,
    private val action: (MsgAction) -> Unit,
    private val revealsId: SnapshotStateList<String>,
) : Lambda<Unit>(1),
    (LazyListScope) -> Unit {
    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        lazyListScope.item(
            null,
            null,
            androidx.compose.runtime.internal.a_2.c(
                280253569,
                MsgListHeader(
                    deviceMsgAmount,
                    systemMsgAmount,
                    dirty,
                    context,
                ),
                true,
            ),
        )
        // The footer is added before the messages, so it appears above them in the list, not at
        // the end.
        lazyListScope.item(
            null,
            null,
            androidx.compose.runtime.internal.a_2.c(
                1361335032,
                MsgListFooter(action, dirty),
                true,
            ),
        )
        // An empty list shows exactly one empty-state item instead of zero rows, so the screen
        // never looks blank.
        if (messages.isNotEmpty()) {
            // Rows are keyed per message so that reveal state and animations follow a message when
            // the list reorders.
            lazyListScope.items(
                messages.size,
                MsgListKeys(MsgItemKey, messages),
                MsgListContentTypes(messages),
                androidx.compose.runtime.internal.a_2.c(
                    -1091073711,
                    MsgListItem(
                        messages,
                        messages,
                        revealsId,
                        action,
                        dirty,
                    ),
                    true,
                ),
            )
        } else {
            lazyListScope.item(null, null, `ComposableSingletons$MsgCenterScreenKt`.emptyState)
        }
    }
}
