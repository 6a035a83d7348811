/*
 * Collapses a record's revealed swipe actions by removing its message id from the shared list of
 * revealed ids; an absent id leaves the list unchanged.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord

internal class MsgCenterHideAction(
    private val revealsId: SnapshotStateList<String>,
    private val record: MessageRecord,
) : () -> Unit {
    override fun invoke() {
        if (revealsId.contains(record.messageId)) {
            revealsId.remove(record.messageId)
        }
    }
}
