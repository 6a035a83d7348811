/*
 * Measures each child with the incoming constraints and stacks them from the top at x 0. It always
 * reports the maximum width and a fixed 300 dp height, whatever the children measure.
 */
package com.garrozo.android.ui.widget.picker

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * 纵向依次排列子元素的测量策略
 */
internal object ListItemPickerMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        // 测量
        val list = measurables.map {
            it.measure(constraints)
        }

        return layout(constraints.maxWidth, 300.dp.toPx().toInt()) {
            var location = 0
            list.forEach {
                // 占位并且排列子元素
                it.place(0, location)
                location += it.height
            }
        }
    }
}
