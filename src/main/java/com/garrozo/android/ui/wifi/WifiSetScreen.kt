package com.garrozo.android.ui.wifi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top bar actions are intentionally empty on this screen
val topBarContent: @Composable RowScope.() -> Unit = {}

/**
 * Fixed 64dp square spacer, shared as a lambda so every use gets the same gap size.
 */
val spacerContent: @Composable () -> Unit = {
    Spacer(
        modifier = Modifier.size(64.dp)
    )
}
