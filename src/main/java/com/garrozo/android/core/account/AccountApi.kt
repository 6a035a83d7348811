/*
 * Declares Retrofit endpoints for the auth flow: requesting and checking a verification code,
 * logging in by email and password, registering by email, resetting a password and refreshing
 * tokens. Each call is a suspend function returning an ApiResult; login and refresh yield an
 * AuthTokenBean, the others an untyped payload.
 */
package com.garrozo.android.core.account

import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {

    /**
     * All four arguments travel in the query string; type is a plain Int, and clientId goes with
     * both code calls.
     */
    @GET("auth/verify-code")
    suspend fun sendVerifyCode(
        @Query("channel") channel: String,
        @Query("name") name: String,
        @Query("type") type: Int,
        @Query("clientId") clientId: String,
    ): ApiResult<Any>

    @GET("auth/check-code")
    suspend fun checkVerifyCode(
        @Query("verifyCode") verifyCode: String,
        @Query("name") name: String,
        @Query("type") type: Int,
        @Query("clientId") clientId: String,
    ): ApiResult<Any>

    @GET("auth/refresh-token")
    suspend fun refreshToken(@Query("refreshToken") refreshToken: String): ApiResult<AuthTokenBean>

    @POST("auth/login/email-password")
    suspend fun loginByEmailPassword(
        @Query("clientId") clientId: String,
        @Body bean: EmailPwdBean
    ): ApiResult<AuthTokenBean>

    @POST("auth/register/email")
    suspend fun registerByEmail(
        @Query("clientId") clientId: String,
        @Body bean: EmailPwdCodeBean
    ): ApiResult<Any>

    @POST("auth/reset-password")
    suspend fun resetPassword(
        @Query("clientId") clientId: String,
        @Body bean: UpdateSmsBean
    ): ApiResult<Any>
}
