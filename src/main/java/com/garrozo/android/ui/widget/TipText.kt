/*
 * Two text styles for tip lists: a full-width 14sp step heading and a 12sp grey note. Both use
 * 16dp side padding.
 */
package com.garrozo.android.ui.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrozo.android.ui.R

/** A step heading of a tip list, full width with 16dp side padding. */
@Composable
fun EurekaTipText(tip: String) {
    // Positional arguments to Text: text, modifier, colour, then font size.
    Text(tip, Modifier.fillMaxWidth().padding(horizontal = 16.dp), colorResource(R.color.black_1), 14.sp)
}

/** A smaller grey note under a tip step. */
@Composable
fun FailConfigTipText(text: String) {
    // Same layout as EurekaTipText, with a greyer colour and a smaller size.
    Text(text, Modifier.fillMaxWidth().padding(horizontal = 16.dp), colorResource(R.color.grey_1), 12.sp)
}
