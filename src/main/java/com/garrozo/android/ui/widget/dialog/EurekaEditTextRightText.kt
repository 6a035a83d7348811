/*
 * Draws the right label of an edit-text dialog as centered 14sp text. No color is given, so
 * Material Text takes its color from the surrounding content color.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class EurekaEditTextRightText(
    private val rightValue: String
) {
    @Composable
    operator fun invoke(button: RowScope) {
        Text(
            text = rightValue,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
