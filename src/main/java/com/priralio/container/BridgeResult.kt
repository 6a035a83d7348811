/*
 * A bridge call ends as a body with a reply flag, an error code and message, or a command id.
 */
package com.priralio.container

sealed class BridgeResult<out T> {
    data class Success<out T>(val body: T, val reply: Boolean) : BridgeResult<T>()
    data class Failure<out T>(val code: Int = -1, val message: String = "") : BridgeResult<T>()
    data class Async<out T>(val commandId: Long) : BridgeResult<T>()
}
