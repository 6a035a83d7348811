package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class StepPointContent(
    private val modifier: Modifier,
    private val done: Boolean,
    private val error: Boolean,
    private val backgroundColor: Long,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs StepPoint with captured arguments; bit 0 is ORed in to force recomposition.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        StepPoint(modifier, done, error, backgroundColor, composer, changed or 1)
    }
}
