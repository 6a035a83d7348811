/*
 * Does the same as ActivatorTokenCallback: it resumes the given continuation with the received
 * token, or fails it with an IOTBizException built from the code and message.
 */
package com.garrozo.android.ui.config.vm.connect

import com.garrozo.android.ui.config.IOTBizException
import logging.Logger
import tokenservice.TokenCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ActivatorTokenCallbackAlt(val continuation: Continuation<String>) :
    TokenCallback<String> {
    override fun onTokenReceived(data: String) {
        Logger.i("get activator token success")
        continuation.resume(data)

    }

    override fun onTokenFailed(code: String?, msg: String?) {
        Logger.d("get activator token failure, $code, $msg")
        // A null code or msg becomes an empty string before the exception is built.
        continuation.resumeWithException(IOTBizException(code ?: "", msg ?: ""))
    }
}
