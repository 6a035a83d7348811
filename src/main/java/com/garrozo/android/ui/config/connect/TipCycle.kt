package com.garrozo.android.ui.config.connect

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Advances the tip index every five seconds while the scope is active.
internal suspend fun cycleTips(
    scope: CoroutineScope,
    index: MutableState<Int>,
) {
    // The first tip stays shown five seconds before advancing; the index wraps 0, 1, 2, 0, so it
    // must start below 3.
    if (!scope.isActive) return
    delay(5000)
    while (true) {
        index.value = (index.value + 1) % 3
        if (!scope.isActive) return
        delay(5000)
    }
}
