package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class StepContentRecompose(
    private val modifier: Modifier,
    private val label: String,
    private val subTitle: String,
    private val error: Boolean,
    private val helpClick: (() -> Unit)?,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Redraws StepContent with the same arguments; "or 1" sets the lowest changed bit on each
        // redraw.
        StepContent(modifier, label, subTitle, error, helpClick, p1, changed or 1, defaults)
    }
}
