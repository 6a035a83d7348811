/*
 * Outcome of one token refresh attempt, which AuthInterceptor branches on.
 */
package com.garrozo.android.framework.remote

internal enum class RefreshResult {
    success, failure, exception
}
