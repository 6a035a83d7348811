/*
 * Lets TipText be held and invoked as an object, with no arguments.
 */
package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.Composable

internal class TipTextContent {
    /**
     * Re-runs TipText.
     */
    @Composable
    operator fun invoke() {
        TipText()
    }
}
