package com.garrozo.android.ui.message

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.stringResource
import com.garrozo.android.ui.R
import com.garrozo.android.ui.widget.EurekaDivider
import kotlin.jvm.internal.Lambda

/**
 * Popup menu body: a fixed-width column with "mark all read" and "clear", separated by a divider
 * and padded top and bottom.
 */
internal class PopupMenuContent(
    private val expandState: MutableState<Boolean>,
    private val action: (MsgAction) -> Unit,
    private val dirty: Int,
) : Lambda<Unit>(3),
    (k_2, Composer?, Int) -> Unit {
    override fun invoke(
        menuScope: k_2,
        composer: Composer?,
        it: Int,
    ) {
        // Skips when no input changed and the composer allows skipping.
        if ((it and 0x51) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reads the background from the current context, so it follows the active theme and
            // resources.
            val bg = composer!!.consume(LocalContext).getDrawable(R.drawable.ic_popup_bg)
            // The background is drawn behind the column and covers its full measured size.
            val modifier = SizeKt.o(Modifier, 146f).drawBehind(PopupBackground(bg))

            // inlined Column layout
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = ColumnKt.a(
                androidx.compose.foundation.layout.e_2.b,
                androidx.compose.ui.a_2.a_3.m,
                composer,
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val direction = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val materialized = LayoutKt.b(modifier)
            // Layout nodes can only be built under a UI applier; any other applier fails here.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion; on later passes the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Measure policy, density and layout direction are pushed to the node on every pass,
            // so changes reach it.
            Updater.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.b(composer, density, ComposeUiNode.SetDensity)
            Updater.b(composer, direction, ComposeUiNode.SetLayoutDirection)
            androidx.compose.animation.k_2.a(
                0,
                materialized,
                f0_2.a(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration, composer),
                composer,
                2058660585,
                -1163856341,
            )
            // The same spacer height above and below keeps the items vertically centred.
            val spacerHeight = 5f
            h0_2.a(SizeKt.j(Modifier, spacerHeight), composer, 6)
            // Both menu items get the same change flags, passing on the action's state from the
            // outer call.
            val itemChanged = dirty shl 6 and 0x380 or 0xC06
            MsgMenuItem(
                expandState,
                stringResource(R.string.msg_allread, composer),
                action,
                MsgAction.MarkAllRead,
                composer,
                itemChanged,
            )
            EurekaDivider(16f, 0.5f, Color(872415231), composer, 438, 0)
            MsgMenuItem(
                expandState,
                stringResource(R.string.msg_clear, composer),
                action,
                MsgAction.ClearAll,
                composer,
                itemChanged,
            )
            h0_2.a(SizeKt.j(Modifier, spacerHeight), composer, 6)
            // Groups close in the reverse order they were opened; a mismatch corrupts the
            // composition.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
