package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class EurekaEditTextRightText(
    private val rightValue: String,
    private val dirty: Int
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(button: RowScope, composer: Composer, changed: Int) {
        // Same skip rule as the other labels: skip only when changed and 0x51 equals 0x10 while
        // skipping.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
        // No colour is set, so this label uses the theme's default text colour.
        Text(
            text = rightValue,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
