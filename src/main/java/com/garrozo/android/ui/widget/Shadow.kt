/*
 * A modifier that paints only a shadow. It blurs a fully transparent rounded rect of the element's
 * size through the framework paint's shadow layer.
 */
package com.garrozo.android.ui.widget

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a soft coloured shadow behind the element: a rounded rect of the element's size with
 * corner [borderRadius], blurred by [shadowRadius] and moved by the offsets. Nothing is drawn when
 * [enabled] is false.
 */
fun Modifier.shadow(
    color: Color = Color.Black,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    enabled: Boolean = true,
) = if (!enabled) this else drawBehind {
    // The paint is created on each draw, from the current size and density.
    val paint = Paint()
    paint.asFrameworkPaint().apply {
        // The fill is transparent, so only the shadow layer shows, not the rect itself.
        this.color = color.copy(alpha = 0f).toArgb()
        setShadowLayer(shadowRadius.toPx(), offsetX.toPx(), offsetY.toPx(), color.copy(alpha = alpha).toArgb())
    }
    drawIntoCanvas {
        // With borderRadius 0 the shadow has square corners. Its blur extends beyond the element's
        // bounds.
        it.drawRoundRect(0f, 0f, size.width, size.height, borderRadius.toPx(), borderRadius.toPx(), paint)
    }
}
