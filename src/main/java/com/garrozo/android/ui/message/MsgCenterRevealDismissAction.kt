package com.garrozo.android.ui.message

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord

internal class MsgCenterRevealDismissAction(
    private val revealsId: SnapshotStateList<String>,
    private val record: MessageRecord,
    private val action: (MsgAction) -> Unit,
) : () -> Unit {
    // Only a record whose swipe actions are revealed is handed on for deletion.
    override fun invoke() {
        // The id is removed before Delete is sent, so a second call on the same record does
        // nothing.
        if (revealsId.contains(record.messageId)) {
            revealsId.remove(record.messageId)
            action.invoke(MsgAction.DeleteMsgAction(record))
        }
    }
}
