/*
 * Keeps a modifier, value and change callback and, when invoked inside a composition, emits
 * WifiSetField with exactly those arguments, which stay fixed until a new instance is created.
 */
package com.garrozo.android.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls WifiSetField again with the same captured arguments.
 */
private class WifiSetFieldRecomposer(
    private val modifier: Modifier,
    private val value: String,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        WifiSetField(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
        )
    }
}
