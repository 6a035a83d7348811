/*
 * Renders one message row by looking up the record at the row index and handing it to MsgContent,
 * together with the shared revealed-id list and the action callback.
 */
package com.garrozo.android.ui.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord

internal class MsgListItem(
    private val items: List<MessageRecord>,
    private val messages: List<MessageRecord>,
    private val revealsId: SnapshotStateList<String>,
    private val action: (MsgAction) -> Unit,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        val message = items[index]

        // Only the final message gets true; with 3 messages, that is index 2.
        MsgContent(
            revealsId,
            message,
            index == messages.lastIndex,
            action,
        )
    }
}
