/*
 * Flushes the xlog appender synchronously on whichever thread runs it, then resumes the waiting
 * coroutine with Unit. The caller continues only after the flush has returned.
 */
package com.garrozo.android.framework.runtime;

import com.tencent.mars.xlog.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LogFlushRunnable implements Runnable {
    public final Continuation<Unit> continuation;

    public LogFlushRunnable(Continuation<Unit> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        Log.appenderFlushSync(true);
        Continuation<Unit> continuation = this.continuation;
        continuation.resumeWith(Unit.INSTANCE);
    }
}
