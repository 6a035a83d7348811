/*
 * Holds a shared composable that adds a fixed 64 dp vertical gap, used below the Wi-Fi screen's
 * button.
 */
package com.garrozo.android.ui.config.setup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val progressIndicator: @Composable () -> Unit = {
    Spacer(Modifier.height(64.dp))
}
