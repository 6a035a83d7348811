package com.garrozo.android.ui.message

import androidx.compose.foundation.layout.PaddingValues
import com.garrozo.android.core.domain.MessageRecord
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * Recomposition entry for MsgListView that replays the captured arguments.
 */
internal class MsgListViewUpdate(
    private val paddingValues: PaddingValues,
    private val messages: List<MessageRecord>,
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val isRefreshing: Boolean,
    private val action: (MsgAction) -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2),
    (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        it: Int,
    ) {
        // Setting bit 1 forces the recomposed call to run, not be skipped.
        MsgListView(
            paddingValues,
            messages,
            deviceMsgAmount,
            systemMsgAmount,
            isRefreshing,
            action,
            composer,
            changed or 1,
        )
    }
}
