/*
 * Lays out the message popup menu as a 146dp column on a drawable background, holding a
 * mark-all-read entry and a clear-all entry split by a divider. Both entries share the same expand
 * state and action callback, and differ only in their label and the MsgAction they carry.
 */
package com.garrozo.android.ui.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.EurekaDivider

internal class PopupMenuContent(
    private val expandState: MutableState<Boolean>,
    private val action: (MsgAction) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The drawable is fetched on every recomposition, and PopupBackground tolerates a null
        // result.
        val bg = LocalContext.current.getDrawable(R.drawable.ic_popup_bg)
        // drawBehind paints the background before the column's children, so the entries draw over
        // it.
        Column(Modifier.width(146.dp).drawBehind(PopupBackground(bg))) {
            val spacerHeight = 5.dp
            Spacer(Modifier.height(spacerHeight))
            MsgMenuItem(
                expandState,
                stringResource(R.string.msg_allread),
                action,
                MsgAction.DismissAllAction,
            )
            EurekaDivider(16.dp, 0.5.dp, Color(0x33FFFFFF))
            MsgMenuItem(
                expandState,
                stringResource(R.string.msg_clear),
                action,
                MsgAction.ClearAllAction,
            )
            // Mirrors the top spacer, padding the entries equally above and below.
            Spacer(Modifier.height(spacerHeight))
        }
    }
}
