/*
 * Reveals a record's swipe actions by adding its message id to the shared list; the contains check
 * keeps each id in it at most once.
 */
package com.garrozo.android.ui.message

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord

internal class MsgCenterRevealAction(
    private val revealsId: SnapshotStateList<String>,
    private val record: MessageRecord,
) : () -> Unit {
    override fun invoke() {
        if (!revealsId.contains(record.messageId)) {
            revealsId.add(record.messageId)
        }
    }
}
