/*
 * Holds the current step, three step items and a help callback, then renders StepListView with
 * them passed unchanged in the same order.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composable

internal class StepListViewContent(
    private val currentStep: Int,
    private val transferStep: ConfigStepItem,
    private val connectStep: ConfigStepItem,
    private val bindStep: ConfigStepItem,
    private val helpClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match StepListView's parameters.
        StepListView(
            currentStep,
            transferStep,
            connectStep,
            bindStep,
            helpClick,
        )
    }
}
