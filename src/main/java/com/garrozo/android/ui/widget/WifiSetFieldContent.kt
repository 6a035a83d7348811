/*
 * Lays out a text field's inner content as a vertically centered row with a fixed 12dp leading
 * gap, followed by a box that takes the remaining width and holds the editable text. While the
 * value is empty, a 14sp Text in the theme's onSurface color is composed in the box before the
 * editable text.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The captured value is read only to decide whether the hint Text is composed.
 */
private class WifiSetFieldContent(
    private val value: String,
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Empty hint text while the field is empty
                if (value.isEmpty()) {
                    Text(
                        text = "",
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 14.sp,
                    )
                }
                // Called in every case, so the editable text is present whether or not the hint is
                // composed.
                innerTextField()
            }
        }
    }
}
