/*
 * Stores a value, change callback and modifier and, when invoked from a composition, emits
 * EmailTextField with exactly those stored arguments, so they stay fixed until a new instance is
 * built.
 */
package com.garrozo.android.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls EmailTextField again with the same captured arguments.
 */
private class EmailTextFieldRecomposer(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        EmailTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
        )
    }
}
