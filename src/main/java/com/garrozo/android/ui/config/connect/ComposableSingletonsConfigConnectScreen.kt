package com.garrozo.android.ui.config.connect

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A reusable composable lambda that draws an empty box 44 dp tall, which leaves a vertical gap in
 * a layout.
 */
val spacerBox: @Composable () -> Unit = {
    Box(
        Modifier.height(44.dp)
    )
}
