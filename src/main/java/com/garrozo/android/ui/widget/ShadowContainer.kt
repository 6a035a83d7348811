/*
 * A FrameLayout that paints a rounded shadow behind its first child. The constructor reads every
 * attribute once, configures the paint and pads the frame. dispatchDraw then draws the shadow rect
 * before the children, so the child sits on top. Only the first child is used; if there is none,
 * no shadow is drawn.
 */
package com.garrozo.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.garrozo.android.ui.R

/**
 * Frame that draws a rounded shadow behind its first child (attrs in R.styleable.ShadowContainer):
 * it pads itself by containerDeltaLength so the shadow, blurred by containerShadowRadius and moved
 * by deltaX/deltaY, fits around the child; `enable` false draws none.
 */
class ShadowContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Used for both corner radii of the rect, in pixels.
     */
    private val cornerRadius: Float
    private val enable: Boolean
    /**
     * Anti-aliased, so the rounded corners of the rect are smooth.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer)
        cornerRadius = a.getDimension(R.styleable.ShadowContainer_containerCornerRadius, 0f)
        enable = a.getBoolean(R.styleable.ShadowContainer_enable, true)
        val delta = a.getDimensionPixelSize(R.styleable.ShadowContainer_containerDeltaLength, 0)
        // Default shadow colour when the attribute is absent. The rect is filled with this same
        // colour.
        val color = a.getColor(R.styleable.ShadowContainer_containerShadowColor, 0x33000000)
        paint.color = color
        // The blur and offsets are in pixels. The shadow layer uses the same colour as the fill.
        paint.setShadowLayer(
            a.getDimension(R.styleable.ShadowContainer_containerShadowRadius, 0f),
            a.getDimension(R.styleable.ShadowContainer_deltaX, 0f),
            a.getDimension(R.styleable.ShadowContainer_deltaY, 0f),
            color
        )
        // All values are read before this call, because a TypedArray must not be used after it is
        // recycled.
        a.recycle()
        // Insets the child by delta on every side so the shadow has room inside the frame. For
        // example, delta 8 places the child 8px in from each edge.
        setPadding(delta, delta, delta, delta)
        // Renders this view in a software layer, which the paint's shadow layer is drawn through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val child = getChildAt(0)
        if (enable && child != null) {
            // child.left/top/right/bottom are in this frame's coordinates, so the rect matches the
            // child's box exactly.
            canvas.drawRoundRect(
                child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(),
                cornerRadius, cornerRadius, paint
            )
        }
        super.dispatchDraw(canvas)
    }
}
