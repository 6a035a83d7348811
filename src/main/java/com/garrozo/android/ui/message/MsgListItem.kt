package com.garrozo.android.ui.message

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garrozo.android.core.domain.MessageRecord
import kotlin.jvm.internal.Lambda

/**
 * Renders one message row of the lazy list; the same list is passed as both items and messages, so
 * the last-row check matches the row being drawn.
 */
internal class MsgListItem(
    private val items: List<MessageRecord>,
    private val messages: List<MessageRecord>,
    private val revealsId: SnapshotStateList<String>,
    private val action: (MsgAction) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(4),
    (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer?,
        it: Int,
    ) {
        var changed = it
        // When the caller gave no change state for the item scope, ask the composer whether it
        // changed and record the result in the low bits.
        if ((it and 0xE) == 0) {
            changed = (if (composer!!.changed(item)) 4 else 2) or it
        }
        // Same for the index, in the next group of bits; the list position decides the last-row
        // flag, so it must be tracked.
        if ((it and 0x70) == 0) {
            changed = changed or (if (composer!!.changed(index)) 32 else 16)
        }
        // Skip only when neither scope nor index changed and the composer allows skipping;
        // otherwise the row is recomposed.
        if ((changed and 0x2DB) == 146 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside items; the count given to items() is messages.size, which
            // keeps it in range.
            val message = items[index]

            MsgContent(
                revealsId,
                message,
                index == messages.lastIndex,
                action,
                composer,
                dirty shr 6 and 0x1C00 or 0x46,
                0,
            )
        }
    }
}
