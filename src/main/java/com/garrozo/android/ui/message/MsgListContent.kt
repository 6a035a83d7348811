/*
 * Fills the message LazyColumn with a header showing the device and system counts, then a footer
 * item, then either one keyed row per message or a single empty-state item. It is passed to
 * LazyColumn as the content lambda and runs again on each recomposition of that list.
 */
package com.garrozo.android.ui.message

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord

internal class MsgListContent(
    private val messages: List<MessageRecord>,
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val context: Context,
    private val action: (MsgAction) -> Unit,
    private val revealsId: SnapshotStateList<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(
        lazyListScope: LazyListScope,
    ) {
        lazyListScope.item {
            MsgListHeader(
                deviceMsgAmount,
                systemMsgAmount,
                context,
            )()
        }
        lazyListScope.item {
            MsgListFooter(action)()
        }
        // Items appear in the order they are added, so the footer sits directly under the header.
        // With 3 messages the list holds 5 items, and the message rows use indices 0 to 2.
        if (messages.isNotEmpty()) {
            lazyListScope.items(
                messages.size,
                MsgListKeys(MsgItemKey, messages),
                MsgListContentTypes(messages),
            ) { index ->
                MsgListItem(
                    messages,
                    messages,
                    revealsId,
                    action,
                )(this, index)
            }
        } else {
            lazyListScope.item(content = emptyStateLambda)
        }
    }
}
