/*
 * Paints an optional Drawable over the whole draw area, and draws nothing when it is null.
 */
package com.garrozo.android.ui.message

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import kotlin.jvm.internal.Lambda

internal class PopupBackground(
    private val bg: Drawable?
) : Lambda<Unit>(1),
    (DrawScope) -> Unit {
    override fun invoke(
        drawScope: DrawScope,
    ) {
        // The bounds are reset on every draw and truncated to whole pixels, so an area of 146.7 by
        // 80.2 becomes 146 by 80.
        bg?.setBounds(0, 0, drawScope.size.width.toInt(), drawScope.size.height.toInt())
        bg?.draw(drawScope.drawContext.canvas.nativeCanvas)
    }
}
