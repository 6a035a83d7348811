package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class EurekaDialogRightText(
    private val rightValue: String,
    private val textColor: Color,
    private val dirty: Int
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(button: RowScope, composer: Composer, changed: Int) {
        // Bits 0x51 of changed marked 0x10 mean parameters are unchanged, so recomposition can
        // skip to the group end.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = rightValue,
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
