package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composer

/**
 * Restart lambda that re-invokes StepListView with the same captured arguments when its scope
 * recomposes.
 */
internal class StepListViewContent(
    private val currentStep: Int,
    private val transferStep: ConfigStepItem,
    private val connectStep: ConfigStepItem,
    private val bindStep: ConfigStepItem,
    private val helpClick: (String) -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        StepListView(
            currentStep,
            transferStep,
            connectStep,
            bindStep,
            helpClick,
            composer,
            changed or 1,
            defaultMask,
        )
    }
}
