/*
 * Scheduler that forwards each ConfigConnectionScheduler call to whatever scheduler is held in its
 * delegate field. While delegate is null, every call is a no-op: the suspend methods return Unit
 * at once, observeState returns null, and cancel does nothing. The injected constructor stores
 * apConfigSchedule and btConfigSchedule but leaves delegate unset.
 */
package com.garrozo.android.ui.config.vm.connect;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garrozo.android.ui.config.ConnectResult;

import kotlin.Unit;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
    parameters = 0
)
public final class ConfigConnectionDelegate implements ConfigConnectionScheduler {
    @NotNull
    public final ApConfigSchedule apConfigSchedule;
    @NotNull
    public final BtConfigSchedule btConfigSchedule;
    /**
     * Starts null and is not assigned anywhere in this class. Each method reads it once into a
     * local, so a concurrent reassignment cannot switch schedulers in the middle of a call.
     */
    @Nullable
    public ConfigConnectionScheduler delegate;

    @Inject
    public ConfigConnectionDelegate(@NotNull ApConfigSchedule apConfigSchedule, @NotNull BtConfigSchedule btConfigSchedule) {
        super();
        this.apConfigSchedule = apConfigSchedule;
        this.btConfigSchedule = btConfigSchedule;
    }

    /**
     * Follows the Kotlin suspend convention. COROUTINE_SUSPENDED from the delegate is returned
     * unchanged so the caller suspends, and any other value means the delegate finished without
     * suspending and becomes Unit. Example: a timeoutS of 30 still reaches the delegate as 120.
     */
    @Override
    @Nullable
    public Object runWithTimeout(int timeoutS, @NotNull Function1<? super ConnectResult, Unit> onResult, @NotNull Continuation<? super Unit> completion) {
        ConfigConnectionScheduler delegate = this.delegate;
        if (delegate != null) {
            // The delegate always runs with a fixed timeout of 120, whatever is passed in.
            Object result = delegate.runWithTimeout(120, onResult, completion);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    /**
     * With no delegate this returns null rather than an empty flow, so callers must handle null.
     */
    @Override
    @Nullable
    public kotlinx.coroutines.flow.Flow<Pair<Integer, String>> observeState(@NotNull CoroutineScope scope) {
        ConfigConnectionScheduler delegate = this.delegate;
        return delegate != null ? delegate.observeState(scope) : null;
    }

    /**
     * Without a delegate this returns without effect.
     */
    @Override
    public void cancel() {
        ConfigConnectionScheduler delegate = this.delegate;
        if (delegate != null) {
            delegate.cancel();
        }
    }

    /**
     * Same pass-through as runWithTimeout: the suspension marker is propagated, a direct result
     * becomes Unit, and a missing delegate completes at once.
     */
    @Override
    @Nullable
    public Object awaitCompletion(@NotNull Continuation<? super Unit> completion) {
        ConfigConnectionScheduler delegate = this.delegate;
        if (delegate != null) {
            Object result = delegate.awaitCompletion(completion);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
