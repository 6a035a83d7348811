/*
 * Adds click modifiers that suppress the default press indication. One only registers clicks,
 * while the other replaces the ripple with a shrink animation driven by the press. Each keeps a
 * remembered MutableInteractionSource so its state survives recomposition.
 */
package com.garrozo.android.ui.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.clickableNoRipple(
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {
    // Remembered inside composed, so each modified element gets its own source.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        onClickLabel = null,
        enabled = enabled,
        role = null,
        indication = null,
        interactionSource = interactionSource,
        onClick = onClick,
    )
}

// Scales the element down while it is pressed
@Composable
fun Modifier.clickAnimate(
    onClick: () -> Unit
): Modifier {
    val interactionSource = remember { MutableInteractionSource() }

    return composed {
        // Press state comes from the same source passed to clickable below; with a separate source
        // this would never become true.
        val isPressed by interactionSource.collectIsPressedAsState()

        // Pressing animates the scale toward 0.6 and releasing animates it back toward 1, each as
        // a 2000 ms tween, so a quick tap reverses before reaching 0.6.
        val scale = animateFloatAsState(
            targetValue = if (isPressed) 0.6f else 1f,
            animationSpec = tween(2000),
        )

        graphicsLayer(scaleX = scale.value, scaleY = scale.value)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
    }
}
