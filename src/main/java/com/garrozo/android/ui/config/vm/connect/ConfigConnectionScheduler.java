/*
 * Contract for a connection scheduler written in the Kotlin suspend style. runWithTimeout and
 * awaitCompletion take a Continuation and return either a value or the suspension marker.
 * runWithTimeout also takes an int timeoutS and an onResult parameter typed over ConnectResult.
 * observeState may return null, and cancel is an ordinary call.
 */
package com.garrozo.android.ui.config.vm.connect;

import com.garrozo.android.ui.config.ConnectResult;

import fb.h_2;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.c0_2;

import ob.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigConnectionScheduler {
    @Nullable
    Object runWithTimeout(int timeoutS, @NotNull l_2<? super ConnectResult, h_2> onResult, @NotNull Continuation<? super h_2> completion);

    @Nullable
    kotlinx.coroutines.flow.c_2<Pair<Integer, String>> observeState(@NotNull c0_2 scope);

    void cancel();

    @Nullable
    Object awaitCompletion(@NotNull Continuation<? super h_2> completion);
}
