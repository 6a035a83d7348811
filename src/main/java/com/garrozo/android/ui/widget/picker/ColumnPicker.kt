/*
 * Draws a vertical wheel picker whose visible rows follow a drag offset held in an Animatable.
 * ListItemPicker owns that offset: drags snap it within bounds set by the selected index. On
 * release it flings the offset, rounds the end to a whole row, reports the entry landed on through
 * onValueChange and resets the offset to zero. LabelComponent places, fades and shrinks each
 * neighbouring row by its distance from the centre, and ColumnPicker and timeWheel only supply
 * string lists.
 */
package com.garrozo.android.ui.widget.picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import logging.Logger
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Row height in dp; ListItemPicker turns it into whole pixels for all offset arithmetic.
 */
val ItemHeight = 60f

/**
 * Copies range into a list on each composition; value should be one of its strings.
 */
@Composable
fun ColumnPicker(
    modifier: Modifier = Modifier,
    label: (String) -> String = { it },
    value: String,
    onValueChange: (String) -> Unit,
    range: Iterable<String>,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    ListItemPicker(
        modifier,
        label,
        value,
        onValueChange,
        range.toList(),
        textStyle
    )
}

/**
 * Hour ("00".."23") and minute ("00".."59") wheels side by side; a change on either reports both
 * values to [onChange].
 */
@Composable
fun timeWheel(hour: MutableState<String>, minute: MutableState<String>, onChange: (String, String) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        // Neither wheel writes hour or minute itself, so onChange must update them, or the picker
        // returns to the value it is given.
        ColumnPicker(
            Modifier.weight(1f), value = hour.value, onValueChange = { onChange(it, minute.value) },
            range = (0..23).map { "%02d".format(it) })
        ColumnPicker(
            Modifier.weight(1f), value = minute.value, onValueChange = { onChange(hour.value, it) },
            range = (0..59).map { "%02d".format(it) })
    }
}

/**
 * Only the text is scaled, so a row keeps its full height while its glyphs shrink.
 */
@Composable
fun Label(
    text: String,
    modifier: Modifier,
    color: Color = Color(0xFF222222),
    fontWeight: FontWeight? = FontWeight.Normal,
    scale: Float
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .scale(scale),
            color = color,
            fontSize = 26.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A positive offIndex reads an earlier entry and sits that many rows above centre; a negative one
 * reads a later entry below. Callers keep currentIndex - offIndex inside list.
 */
@Composable
fun <T> LabelComponent(
    coercedAnimatedOffset: Int,
    columnHeightPx: Float,
    label: ((T) -> String),
    list: List<T>,
    currentIndex: Int,
    modifier: Modifier,
    offIndex: Int
) {
    // The sign makes offset grow as a row moves away from centre: a downward shift gives rows
    // above a negative value, rows below a positive one, and the centre row its absolute value.
    val offset = if (offIndex > 0) {
        -(coercedAnimatedOffset.toFloat())
    } else if (offIndex == 0) {
        abs(coercedAnimatedOffset.toFloat())
    } else {
        coercedAnimatedOffset.toFloat()
    }

    // 偏移量占比
    val rate = offset / columnHeightPx
    // 透明度
    val alpha = 1f - abs(offIndex) * (0.45f) - (0.45f) * rate
    // 缩放率
    val scale = 1f - abs(offIndex) * (0.2f) - (0.2f) * rate

    // Alpha and scale drop by 0.45 and 0.2 per row of distance. With a 60 px row shifted down 30
    // px, the centre row gets alpha 0.775 and scale 0.9, and the row above (rate -0.5) also gets
    // alpha 0.775, so the two cross-fade evenly.
    Label(
        text = label(list[currentIndex - offIndex]),
        modifier = modifier
            .offset(y = (-offIndex * ItemHeight).dp)
            .alpha(alpha)
            .height(ItemHeight.dp),
        scale = scale
    )
}

// 按速度惯性滑动，目标值可由 adjustTarget 修正
private suspend fun Animatable<Float, AnimationVector1D>.fling(
    initialVelocity: Float,
    animationSpec: DecayAnimationSpec<Float>,
    adjustTarget: ((Float) -> Float)?,
): AnimationResult<Float, AnimationVector1D> {
    // The decay spec predicts where a free fling would stop. adjustTarget may move that point, and
    // the motion then uses animateTo with the fling's velocity instead of a decay.
    val targetValue = animationSpec.calculateTargetValue(value, initialVelocity)
    val adjustedTarget = adjustTarget?.invoke(targetValue)
    return if (adjustedTarget != null) {
        animateTo(targetValue = adjustedTarget, initialVelocity = initialVelocity)
    } else {
        animateDecay(initialVelocity = initialVelocity, animationSpec = animationSpec)
    }
}

/**
 * 选择器
 */
@Composable
fun <T> ListItemPicker(
    modifier: Modifier = Modifier,
    label: ((T) -> String) = { it.toString() },
    value: T,
    onValueChange: (T) -> Unit,
    list: List<T>,
    textStyle: TextStyle = LocalTextStyle.current,
) {

    // Rounded to whole pixels so offsets and the modulo below stay on exact pixel values.
    val columnHeightPx = with(LocalDensity.current) { ItemHeight.dp.toPx() }.roundToInt().toFloat()
    val midHeight = remember { mutableStateOf(columnHeightPx / 2) }
    val scope = rememberCoroutineScope()
    // Positive when content is dragged down; it is 0 while idle.
    val animatedOffset = remember { Animatable(0f) }

    val index = list.indexOf(value)
    // Lets the drag reach the first entry downward and the last upward: with 24 entries, index 5
    // and 60 px rows the range is -1080..300.
    val bounds = remember(value, list) {
        Pair(-((list.size - 1) - index) * columnHeightPx, index * columnHeightPx)
    }
    animatedOffset.updateBounds(
        lowerBound = bounds.first,
        upperBound = bounds.second
    )

    //不足一项高度的偏移量
    val lastOffset = animatedOffset.value
    // The sub-row remainder keeps the offset's sign and shifts the whole Box, so rows follow the
    // finger between whole steps.
    val coercedAnimatedOffset = ((lastOffset) % columnHeightPx).roundToInt()
    // Whole rows travelled, truncated toward zero, are subtracted and clamped: offset 150 gives 2
    // rows, so index 5 shows entry 3 with a 30 px remainder; -150 shows entry 7 with -30.
    val currentIndex = kotlin.run {
        val index = list.indexOf(value) - ((lastOffset) / columnHeightPx).toInt()
        max(0, min(index, list.size - 1))
    }

    // Rounds to the nearest row multiple: 170 keeps 120 and its remainder 50 goes to 60, giving
    // 180. Because minByOrNull keeps the first of equal candidates, a remainder of exactly 30 goes
    // to 0, but -30 goes to -60.
    fun calculateEndValue(animatedOffset: Float): Float {
        val endValue = animatedOffset / columnHeightPx
        val value = animatedOffset % columnHeightPx // 360 % 60 = 0
        val list = listOf(-columnHeightPx, 0f, columnHeightPx)

        return columnHeightPx * endValue.toInt() + list.minByOrNull { abs(it - value) }!!
    }

    Layout(
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .offset { IntOffset(0, coercedAnimatedOffset) },
                contentAlignment = Alignment.TopStart
            ) {
                Logger.log("-------------------------------------------1")
                // The outermost rows are composed only while the remainder exceeds half a row.
                // Like every guard here, it keeps currentIndex - offIndex inside list.
                if (currentIndex > 2 && abs(coercedAnimatedOffset) > midHeight.value) {
                    LabelComponent(
                        coercedAnimatedOffset,
                        columnHeightPx,
                        label,
                        list,
                        currentIndex,
                        Modifier.align(Alignment.Center),
                        offIndex = 3
                    )
                }
                if (currentIndex > 1) {
                    LabelComponent(
                        coercedAnimatedOffset,
                        columnHeightPx,
                        label,
                        list,
                        currentIndex,
                        Modifier.align(Alignment.Center),
                        offIndex = 2
                    )
                }

                if (currentIndex > 0) {
                    LabelComponent(
                        coercedAnimatedOffset,
                        columnHeightPx,
                        label,
                        list,
                        currentIndex,
                        Modifier.align(Alignment.Center),
                        offIndex = 1
                    )
                }


                // Always drawn, so list must not be empty.
                LabelComponent(
                    coercedAnimatedOffset,
                    columnHeightPx,
                    label,
                    list,
                    currentIndex,
                    Modifier.align(Alignment.Center),
                    offIndex = 0
                )

                if (currentIndex < list.size - 1) {
                    LabelComponent(
                        coercedAnimatedOffset,
                        columnHeightPx,
                        label,
                        list,
                        currentIndex,
                        Modifier.align(Alignment.Center),
                        offIndex = -1
                    )
                }


                if (currentIndex < list.size - 2) {
                    LabelComponent(
                        coercedAnimatedOffset,
                        columnHeightPx,
                        label,
                        list,
                        currentIndex,
                        Modifier.align(Alignment.Center),
                        offIndex = -2
                    )
                }

                if (currentIndex < list.size - 3 && abs(coercedAnimatedOffset) > midHeight.value) {
                    LabelComponent(
                        coercedAnimatedOffset,
                        columnHeightPx,
                        label,
                        list,
                        currentIndex,
                        Modifier.align(Alignment.Center),
                        offIndex = -3
                    )
                }

                Logger.log("-------------------------------------------2")
            }
        },
        modifier = modifier
            .draggable(
                state = rememberDraggableState { delta ->
                    scope.launch {
                        // snapTo keeps the offset inside the bounds, so dragging stops at the
                        // first and last entries.
                        animatedOffset.snapTo(animatedOffset.value + delta)
                    }
                },
                orientation = Orientation.Vertical,
                onDragStopped = { velocity ->
                    scope.launch {
                        // 惯性滑动
                        val ann = animatedOffset.fling(
                            initialVelocity = velocity,
                            animationSpec = exponentialDecay(
                                frictionMultiplier = 2f,
                                absVelocityThreshold = 0.1f
                            ),
                            adjustTarget = { calculateEndValue(it) }
                        )

                        // Bounds are row multiples too, so the fling ends on a whole row. The
                        // entry is reported before the offset is zeroed.
                        val currentIndex = kotlin.run {
                            val index =
                                list.indexOf(value) - ((ann.endState.value) / columnHeightPx).toInt()
                            max(0, min(index, list.size - 1))
                        }
                        // 更新选中的值
                        onValueChange(list[currentIndex])
                        // 偏移量归零
                        animatedOffset.snapTo(0f)
                    }
                }),

        measurePolicy = ListItemPickerMeasurePolicy,
    )

}
