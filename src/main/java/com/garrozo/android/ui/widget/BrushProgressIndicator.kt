/*
 * Draws two progress widgets on a Compose Canvas. The first is a ring whose brush-painted arc
 * grows clockwise from the top, with caller content centred over it. The second is a fixed-size
 * vertical bar that fills downward. In both, progress is a fraction mapped to an angle or a
 * length, and a full background track is painted before the progress stroke so the stroke lands on
 * top.
 */
package com.garrozo.android.ui.widget

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
internal fun BrushRoundProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    brush: Brush,
    backgroundColor: Color = MaterialTheme.colors.primary.copy(alpha = 0.24f),
    strokeWidth: Float,
    backgroundStrokeWidth: Float = strokeWidth,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier,
        contentAlignment = Alignment.Center
    ) {
        // The canvas is emitted before content(), so the content is layered above the ring, and
        // the Box's Alignment.Center centres it within the ring.
        Canvas(
            modifier
                .progressSemantics(progress)
                .focusable()
        ) {
            val indicatorHeight = LinearIndicatorHeight
            val width = size.width
            val height = size.height
            val isLtr = layoutDirection == LayoutDirection.Ltr

            // The full circle is drawn before the arc so the brush stroke covers it. The arc then
            // sweeps progress * 360 degrees clockwise from -90, so progress 0.25 gives a 90-degree
            // sweep ending at three o'clock.
            drawCircle(
                color = backgroundColor,
                style = Stroke(width = backgroundStrokeWidth, cap = StrokeCap.Round)
            )

            // Start at 12 O'Clock
            drawArc(
                brush = brush,
                startAngle = -90f,
                sweepAngle = progress * 360f,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
        content()
    }
}

/**
 * These two sizes set the vertical bar's box: LinearIndicatorHeight is its 4 dp width and
 * LinearIndicatorWidth its 240 dp height.
 */
private val LinearIndicatorHeight = 4.dp
private val LinearIndicatorWidth = 240.dp
private val LinearEasing = CubicBezierEasing(0.2f, 0f, 0.8f, 1f)
private val FastOutSlowInEasing = CubicBezierEasing(0.4f, 0f, 1f, 1f)
private val LinearOutSlowInEasing = CubicBezierEasing(0f, 0f, 0.65f, 1f)
private val LinearOutFastInEasing = CubicBezierEasing(0.1f, 0f, 0.45f, 1f)

/**
 * The fixed size is 4 dp wide by 240 dp tall and the stroke equals the full width.
 */
@Composable
internal fun VerticalLinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = Color.Black.copy(alpha = 0.2f)
) {
    Canvas(
        modifier
            .progressSemantics(progress)
            .size(LinearIndicatorHeight, LinearIndicatorWidth)
    ) {
        val strokeWidth = size.width
        // The track is drawn at full length first, then the progress line over it on the same
        // centre line and width, so the filled part covers the track.
        drawVerticalLine(1f, backgroundColor, strokeWidth)
        drawVerticalLine(progress, color, strokeWidth)
    }
}

private fun DrawScope.drawVerticalLine(
    progress: Float,
    color: Color,
    strokeWidth: Float,
) {
    val width = size.width
    val height = size.height
    // The line runs down the horizontal centre from the top; progress 0.5 on a 240 dp tall canvas
    // ends at 120 dp.
    val x = width / 2

    // With the default butt cap the line stops exactly at height * progress, and at progress 0
    // both ends coincide so nothing shows.
    drawLine(
        color,
        Offset(x, 0f * height),
        Offset(x, height * progress),
        strokeWidth
    )
}
