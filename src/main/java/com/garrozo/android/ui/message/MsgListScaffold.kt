package com.garrozo.android.ui.message

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garrozo.android.core.domain.MessageRecord

/**
 * Hosts the message list inside the scaffold padding and owns the reveal state shared by all rows.
 */
internal class MsgListScaffold(
    private val paddingValues: PaddingValues,
    private val messages: List<MessageRecord>,
    private val deviceMsgAmount: String,
    private val systemMsgAmount: String,
    private val context: Context,
    private val action: (MsgAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // remembered list of ids whose swipe actions are revealed
        // The list is created once and then reused on every recomposition, so revealed rows
        // survive list updates; it is lost when this content leaves composition.
        val revealsId = remember { SnapshotStateList<String>() }
        // Fills the available size, then applies the scaffold padding so the content clears
        // any bars.
        LazyColumn(
            Modifier.fillMaxSize().padding(paddingValues),
            content = MsgListContent(
                messages,
                deviceMsgAmount,
                systemMsgAmount,
                context,
                action,
                revealsId,
            ),
        )
    }
}
