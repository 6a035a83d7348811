package com.garrozo.android.ui.h5;

import kotlin.Result;

/**
 * Bridges a publish callback to a suspended coroutine returning true or false.
 */
public final class PublishMsgContinuation implements na.d_2 {
    public final String message;
    public final kotlin.coroutines.c_2<Boolean> continuation;

    public PublishMsgContinuation(String message, kotlin.coroutines.e_2 continuation) {
        this.message = message;
        this.continuation = continuation;
    }

    @Override
    public final void a() {
        // Failure is logged with the message and resumes with false rather than an exception.
        cc.a_2.a.a("publishMsg failed==> 6003, dps==>" + message);
        Object result = Result.constructor_impl(Boolean.FALSE);
        // The continuation must be resumed only once; a second callback would fail.
        continuation.resumeWith(result);
    }

    @Override
    public final void onSuccess() {
        Object result = Result.constructor_impl(Boolean.TRUE);
        continuation.resumeWith(result);
    }
}
