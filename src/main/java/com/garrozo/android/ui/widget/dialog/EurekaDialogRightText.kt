/*
 * Draws a dialog's right label as centered 14sp text. Its color comes from the caller, while the
 * left label uses a fixed resource color.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class EurekaDialogRightText(
    private val rightValue: String,
    private val textColor: Color
) {
    @Composable
    operator fun invoke(button: RowScope) {
        Text(
            text = rightValue,
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
