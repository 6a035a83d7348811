/*
 * A Material Divider with the app's thin defaults and a grey colour from resources.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrozo.android.ui.R

/**
 * Thin list separator, indented by [start] on the leading side.
 */
@Composable
fun EurekaDivider(start: Dp = 0.dp, thickness: Dp = 0.5.dp, color: Color = colorResource(R.color.grey_2)) {
    // Padding, not an offset, is used, so the line is shortened by start on the leading side
    // rather than shifted past the end.
    Divider(Modifier.padding(start = start), color = color, thickness = thickness)
}
