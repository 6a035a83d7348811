/*
 * Draws the left label of an edit-text dialog as centered 14sp text in the black_1 resource color.
 * Unlike EurekaDialogLeftText, it applies no alpha, so the text stays fully opaque.
 */
package com.garrozo.android.ui.widget.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

internal class EurekaEditTextLeftText(
    private val leftValue: String
) {
    @Composable
    operator fun invoke(button: RowScope) {
        Text(
            text = leftValue,
            color = colorResource(R.color.black_1),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
