/*
 * Turns the token service's callback into a coroutine result: a received token resumes the waiting
 * continuation with that string, and a failure resumes it by throwing IOTBizException.
 */
package com.garrozo.android.ui.config.vm.connect

import com.garrozo.android.ui.config.IOTBizException
import logging.Logger
import tokenservice.TokenCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ActivatorTokenCallback(val continuation: Continuation<String>) :
    TokenCallback<String> {
    override fun onTokenReceived(data: String) {
        Logger.i("get activator token success")
        continuation.resume(data)
    }

    override fun onTokenFailed(code: String?, msg: String?) {
        Logger.d("get activator token failure, $code, $msg")
        // A null code or msg is passed on as an empty string, so the exception always carries
        // non-null fields.
        continuation.resumeWithException(IOTBizException(code ?: "", msg ?: ""))
    }
}
