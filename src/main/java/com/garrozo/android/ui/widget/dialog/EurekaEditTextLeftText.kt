package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

internal class EurekaEditTextLeftText(
    private val leftValue: String,
    private val dirty: Int
) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(button: RowScope, composer: Composer, changed: Int) {
        // Returning early after skipToGroupEnd keeps the slot table consistent; drawing without
        // this check would recompose needlessly.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
        } else {
            composer.skipToGroupEnd()
            return
        }
        Text(
            text = leftValue,
            color = colorResource(R.color.black_1),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
