/*
 * Builds a swipe-to-reveal row in which the caller's content slides left to uncover a delete
 * action placed at the end of the same Box. The caller owns the open state. Horizontal drags on
 * the content only call onExpand or onCollapse, and the isRevealed value passed back drives two
 * float animations: one offsets the content and one offsets the delete row. Both offsets come from
 * the delete row's measured pixel width, split in the ratio of widthValues to boxPaddingValues.
 */
package com.garrozo.android.ui.widget

import android.annotation.SuppressLint

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.garrozo.android.ui.R

import kotlin.math.roundToInt

/**
 * The lint suppression matches the target lambdas below, which ignore their state argument and
 * read isRevealed directly.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun SlipDeleteView(
    modifier: Modifier,
    widthValues: Dp = 0.dp,
    boxPaddingValues: Dp = 0.dp,
    isRevealed: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    onDelete: () -> Unit,
    cardItself: @Composable RowScope.() -> Unit
) {
    // Milliseconds for both tweens, so the content and the delete row move in step.
    val animationDuration = 300

    // Pixel width of the delete row, which stays 0 until its first layout; both target lambdas
    // read it, so a new measurement changes their targets.
    var deleteViewWidth by remember { mutableStateOf(0) }

    // The target values below depend on isRevealed only, not on the transition state
    val transitionState = remember {
        // Remembered once, so it starts from the first isRevealed and targets the opposite value.
        MutableTransitionState(isRevealed).apply {
            targetState = !isRevealed
        }
    }

    val transition = updateTransition(transitionState, label = "content")
    val contentOffsetTransition by transition.animateFloat(
        transitionSpec = {
            tween(animationDuration)
        },
        label = "contentOffsetTransition",

    ) {
        // With widthValues 80.dp, boxPaddingValues 16.dp and a measured width of 288 px, the
        // content moves to -288 * 80/96 = -240 px; the > 0.dp check keeps the Dp ratio from
        // dividing zero by zero.
        if (isRevealed && widthValues + boxPaddingValues > 0.dp) { // open
            -(deleteViewWidth * (widthValues / (widthValues + boxPaddingValues)))
        } else { // close
            0f
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // zIndex 1 draws the content above the delete row, which stays hidden until the content
        // slides away.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f)
                .offset {
                    IntOffset(
                        contentOffsetTransition.roundToInt(),
                        0
                    )
                }
                .pointerInput(Unit) {
                    // a horizontal drag beyond 8 px collapses (to the right) or expands (to the left)
                    detectHorizontalDragGestures { _, dragAmount ->
                        when {
                            // Each drag event is judged on its own delta, so one swipe can fire
                            // the callback several times; a delta of exactly 8 collapses, while -8
                            // and anything between is ignored.
                            dragAmount >= 8f         -> {
                                onCollapse()
                            }

                            dragAmount < -8f         -> {
                                onExpand()
                            }
                        }
                    }
                },

        ) {
            cardItself()
        }

        // A second transition on the same state drives the delete row alongside the content.
        val deleteTransition = updateTransition(transitionState, label = "deleteTransition")
        val offsetTransitionActions by
            deleteTransition.animateFloat(
                transitionSpec = {
                    tween(animationDuration)
                },
                label = "deleteTransition",
            ) {
                // With the same numbers, 16/96 * 288 = 48 px to the right, which pushes the
                // padding's share of the row past the end edge; before measurement the offset is
                // 0.
                if (isRevealed) { // open
                    if (deleteViewWidth != 0) {
                        (boxPaddingValues / (widthValues + boxPaddingValues)) * deleteViewWidth
                    } else {
                        0f
                    }
                } else { // close
                    // When closed, the row shifts right by its full width so it sits past the end;
                    // before measurement, 1000 px stands in for that width.
                    if (deleteViewWidth != 0) {
                        deleteViewWidth.toFloat()
                    } else {
                        1000f
                    }
                }
            }

        // The caller's modifier goes on this delete row, not on the outer Box, and the row is as
        // wide as the button width plus the padding.
        Row(
            modifier = modifier
                .width(widthValues + boxPaddingValues)
                .onGloballyPositioned {
                    // This runs on each layout, and writing it recomputes both animation targets.
                    deleteViewWidth = it.size.width
                }
                .align(Alignment.CenterEnd)
                .offset {
                    IntOffset(
                        offsetTransitionActions.roundToInt(),
                        0
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before background and clickable, so the padded gap is neither coloured
            // nor clickable.
            Box(
                modifier = Modifier
                    .padding(start = boxPaddingValues)
                    .fillMaxHeight()
                    .background(MaterialTheme.colors.error)
                    .clickable(
                        onClick = {
                            onDelete()
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // This icon has no content description; the surrounding box handles the click.
                Image(
                    painter = painterResource(id = R.drawable.ic_msg_delete),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
    }
}
