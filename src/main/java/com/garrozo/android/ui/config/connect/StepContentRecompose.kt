/*
 * Keeps the modifier, label, subtitle, error flag and optional help callback for StepContent;
 * invoke is @Composable, so it can only be called during composition.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class StepContentRecompose(
    private val modifier: Modifier,
    private val label: String,
    private val subTitle: String,
    private val error: Boolean,
    private val helpClick: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        // Redraws StepContent with the same arguments.
        StepContent(modifier, label, subTitle, error, helpClick)
    }
}
