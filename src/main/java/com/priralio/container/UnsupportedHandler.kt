/*
 * Fallback handler that accepts every path and always answers with failure code 1, "Not Support".
 */
package com.priralio.container

class UnsupportedHandler(bridge: WebViewBridge) : BaseHandler(bridge) {
    override fun shouldHandle(path: String): Boolean {
        return true
    }

    override suspend fun invokeActual(request: BridgeRequest): BridgeResult<Any?> {
        return BridgeResult.Failure(1, "Not Support")
    }
}
