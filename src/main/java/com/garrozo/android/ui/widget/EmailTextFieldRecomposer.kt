package com.garrozo.android.ui.widget

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Calls EmailTextField again with the same captured arguments; the force argument is not used.
 */
private class EmailTextFieldRecomposer(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val changedDefault: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // Setting bit 0 of changed means that bit is always on, whatever value was captured.
        EmailTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            composer = composer,
            changed = changed or 1,
            changedDefault = changedDefault,
        )
    }
}
