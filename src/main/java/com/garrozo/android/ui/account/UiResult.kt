/*
 * Sealed UI result states: initial, empty, loading, or a failure carrying an ApiResult.
 */
package com.garrozo.android.ui.account

import network.ApiResult

sealed class UiResult {
    object InitialResult : UiResult()
    object EmptyResult : UiResult()
    object LoadingResult : UiResult()
    data class Failure(val appResult: ApiResult<*>) : UiResult()
}
