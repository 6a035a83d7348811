package com.garrozo.android.ui.h5;

import app.mqtt2.ActionCallback;

import kotlin.coroutines.Continuation;

import logging.Logger;

/**
 * Bridges a publish callback to a suspended coroutine returning true or false.
 */
public final class PublishMsgContinuation implements ActionCallback {
    public final String message;
    public final Continuation<Boolean> continuation;

    public PublishMsgContinuation(String message, Continuation<Boolean> continuation) {
        this.message = message;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure() {
        // Failure is logged with the message and resumes with false rather than an exception.
        Logger.error("publishMsg failed==> 6003, dps==>" + message);
        // A successful Result is the value itself, so the continuation is resumed with false.
        // The continuation must be resumed only once; a second callback would fail.
        continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onSuccess() {
        continuation.resumeWith(Boolean.TRUE);
    }
}
