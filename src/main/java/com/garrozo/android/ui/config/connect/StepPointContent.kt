/*
 * Captures StepPoint's arguments and replays them when invoked, turning the stored Long back into
 * a Compose Color.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class StepPointContent(
    private val modifier: Modifier,
    private val done: Boolean,
    private val error: Boolean,
    private val backgroundColor: Long,
) {
    /**
     * Re-runs StepPoint with captured arguments.
     */
    @Composable
    operator fun invoke() {
        // Color(ULong) takes Compose's packed value, so backgroundColor must hold such bits, not
        // plain ARGB.
        StepPoint(modifier, done, error, Color(backgroundColor.toULong()))
    }
}
