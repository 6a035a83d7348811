package com.garrozo.android.ui.account

import network.ApiResult

/**
 * Sealed, so every state listed here must be handled in an exhaustive when.
 */
sealed class AccountResult {
    object SuccessResult : AccountResult()
    object LoadingResult : AccountResult()
    /**
     * Carries the ApiResult with its payload type unknown, so callers must cast to read a payload.
     */
    data class Failure(val appResult: ApiResult<*>) : AccountResult()
    object EmptyResult : AccountResult()
    object IdleResult : AccountResult()
    object PendingResult : AccountResult()
    object CancelledResult : AccountResult()
}
