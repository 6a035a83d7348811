/*
 * Runs a once-per-second countdown as a coroutine in the given scope and returns its Job so the
 * caller can cancel it.
 */
package com.garrozo.android.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Ticks run from total down to 0 inclusive, so total = 3 gives ticks 3, 2, 1, 0 and onFinish about
 * four seconds after the start. A negative total gives no ticks and calls onFinish at once.
 */
fun countDownCoroutines(
    total: Int,
    onTick: (count: Int) -> Unit,
    onFinish: () -> Unit,
    scope: CoroutineScope
): Job {
    return flow<Int> {
        for (i in total downTo 0) {
            emit(i)
            delay(1_000)
        }
    }
        .flowOn(Dispatchers.Default)
        .onCompletion { error: Throwable? ->
            if (error == null) onFinish()
        }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(scope)
}
