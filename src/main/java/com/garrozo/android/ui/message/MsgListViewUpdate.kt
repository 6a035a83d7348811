/*
 * Captures the list screen's padding, messages, counts, refreshing flag and action callback, then
 * forwards them unchanged to MsgListView when invoked. Because invoke is composable, it must be
 * called from within a composition.
 */
package com.garrozo.android.ui.message

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.garrozo.android.core.domain.MessageRecord

internal class MsgListViewUpdate(
    private val paddingValues: PaddingValues,
    private val messages: List<MessageRecord>,
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val isRefreshing: Boolean,
    private val action: (MsgAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        MsgListView(
            paddingValues,
            messages,
            deviceMsgAmount,
            systemMsgAmount,
            isRefreshing,
            action,
        )
    }
}
