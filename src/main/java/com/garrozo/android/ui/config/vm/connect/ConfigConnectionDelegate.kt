package com.garrozo.android.ui.config.vm.connect

import com.garrozo.android.ui.config.ConnectResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ConfigConnectionDelegate @Inject constructor(
    val apConfigSchedule: ApConfigSchedule,
    val btConfigSchedule: BtConfigSchedule,
) : ConfigConnectionScheduler {
    /**
     * Stays null until assigned elsewhere; each method reads it once into a local so a concurrent
     * change cannot cause a null dereference midway.
     */
    var delegate: ConfigConnectionScheduler? = null

    // With no delegate, the call completes at once and onResult is never invoked. The delegate
    // always runs with a fixed timeout of 120, whatever is passed in.
    override suspend fun runWithTimeout(timeoutS: Int, onResult: (ConnectResult) -> Unit) {
        delegate?.runWithTimeout(120, onResult)
    }

    // Null both when there is no delegate and when the delegate itself returns null.
    override fun observeState(scope: CoroutineScope): Flow<Pair<Int, String>>? =
        delegate?.observeState(scope)

    override fun cancel() {
        delegate?.cancel()
    }

    override suspend fun awaitCompletion() {
        delegate?.awaitCompletion()
    }
}
