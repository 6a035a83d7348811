/*
 * Decorates a text field's inner content with a hint that is composed before it only while the
 * current value is empty. The hint is a string resource drawn in 12sp text with the theme's
 * onSurface color, placed at the start edge and centered vertically inside a Box.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

/**
 * The value is captured at construction, so a new instance is needed whenever the text changes for
 * the hint to appear or disappear in step with it.
 */
private class EmailTextFieldPlaceholder(
    private val value: String,
) {
    @Composable
    operator fun invoke(
        innerTextField: @Composable () -> Unit,
    ) {
        // Hint shown only while the field is empty
        if (value.isEmpty()) {
            Box(
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = stringResource(R.string.email_desc),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 12.sp,
                )
            }
        }
        // Invoked whether or not the hint is shown, so the editable text is always present; an
        // empty value only adds the hint ahead of it.
        innerTextField()
    }
}
