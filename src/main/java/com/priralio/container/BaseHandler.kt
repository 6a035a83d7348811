/*
 * Base class for bridge handlers. invoke filters a request through shouldHandle, runs
 * invokeActual, and routes the BridgeResult either back to the page by command id or to onResult.
 * Subclasses override shouldHandle and invokeActual, and may override onResult.
 */
package com.priralio.container

import com.google.gson.Gson

abstract class BaseHandler(webView: WebViewBridge) {
    val storage: WebViewBridge = webView

    /**
     * This returns false only when shouldHandle rejects the key. A failure goes to sendFailure
     * when there is a command id, otherwise to onResult with null data, and a success without
     * reply also goes to onResult.
     */
    suspend fun invoke(path: BridgeRequest): Boolean {
        if (!shouldHandle(path.key)) return false
        val msgId = path.commandId
        when (val result = invokeActual(path)) {
            is BridgeResult.Failure -> {
                if (msgId != null) {
                    storage.sendFailure(result.code, result.message, msgId)
                } else {
                    onResult(null, path.key)
                }
            }
            is BridgeResult.Success -> {
                if (msgId != null) {
                    if (result.reply) {
                        storage.sendCallback(msgId, result.body.toJson())
                    } else {
                        onResult(result.body, path.key)
                    }
                } else {
                    onResult(result.body, path.key)
                }
            }
            // The answer reaches the page later, through the command id.
            is BridgeResult.Async -> return true
            null -> return true
        }
        return true
    }

    abstract suspend fun invokeActual(request: BridgeRequest): BridgeResult<*>?

    open fun shouldHandle(path: String): Boolean {
        return false
    }

    open fun onResult(data: Any?, key: String) {}

    companion object {
        val gson = Gson()

        /**
         * Null serializes to an empty string, not "null".
         */
        fun Any?.toJson(): String {
            return if (this != null) gson.toJson(this) else ""
        }
    }
}
