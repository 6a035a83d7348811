package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composer

internal class TipTextContent(
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Re-runs TipText, forcing recomposition by setting bit 0.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        TipText(composer, changed or 1)
    }
}
