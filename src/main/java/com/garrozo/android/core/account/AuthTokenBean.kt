/*
 * Holds an access token, its expiresIn value, refresh token and type.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class AuthTokenBean(val accessToken: String, val expiresIn:Long,
                         val refreshToken: String, val tokenType: String)
