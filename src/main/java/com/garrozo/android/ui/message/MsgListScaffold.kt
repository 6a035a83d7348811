package com.garrozo.android.ui.message

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garrozo.android.core.domain.MessageRecord
import kotlin.jvm.internal.Lambda

/**
 * Hosts the message list inside the scaffold padding and owns the reveal state shared by all rows.
 */
internal class MsgListScaffold(
    private val paddingValues: PaddingValues,
    private val messages: List<MessageRecord>,
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val dirty: Int,
    private val context: Context,
    private val action: (MsgAction) -> Unit,
) : Lambda<Unit>(2),
    (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        it: Int,
    ) {
        // Skips recomposition only when the composer reports no parameter changes and skipping is
        // allowed.
        if ((it and 0xB) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // remembered list of ids whose swipe actions are revealed
            composer!!.startReplaceableGroup(-492369756)
            // The list is created once and then reused on every recomposition, so revealed rows
            // survive list updates; it is lost when this content leaves composition.
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = SnapshotStateList<String>()
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val revealsId = remembered as SnapshotStateList<String>
            // Fills the available size, then applies the scaffold padding so the content clears
            // any bars.
            LazyColumn(
                SizeKt.i(Modifier).padding(paddingValues),
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                MsgListContent(
                    messages,
                    deviceMsgAmount,
                    systemMsgAmount,
                    dirty,
                    context,
                    action,
                    revealsId,
                ),
                composer,
                0,
                254,
            )
        }
    }
}
