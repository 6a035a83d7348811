/*
 * Declares how one connection step of set-up is driven. Callers run an attempt and suspend until
 * it ends, may watch its progress from their own scope, and can cancel it or await its completion.
 */
package com.garrozo.android.ui.config.vm.connect

import com.garrozo.android.ui.config.ConnectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Runs one connection attempt under a timeout, reports the result through a callback, and exposes
 * progress as pairs of an Integer and a String.
 */
interface ConfigConnectionScheduler {
    suspend fun runWithTimeout(timeoutS: Int, onResult: (ConnectResult) -> Unit)

    /**
     * May return null when no state can be observed.
     */
    fun observeState(scope: CoroutineScope): Flow<Pair<Int, String>>?

    fun cancel()

    suspend fun awaitCompletion()
}
