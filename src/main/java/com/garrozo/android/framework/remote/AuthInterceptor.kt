/*
 * Adds a bearer access token to each outgoing request, and when the server answers 401 it tries
 * one session refresh and then replays the request. The refresh runs under a lock on this
 * singleton. It sends a GET to the refresh endpoint of the current base URL, parses the reply as
 * Resp<AuthTokenBean> and maps the outcome to a RefreshResult. On success it saves the new tokens
 * and retries with a fresh header. On failure it clears the session store and tells
 * sessionListener, once until a later success. If an exception is thrown, the original 401
 * response is returned unchanged.
 */
package com.garrozo.android.framework.remote

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.garrozo.android.core.account.AccountChangeListener
import com.garrozo.android.core.account.AuthTokenBean
import com.garrozo.android.core.account.SessionStore
import com.privivex.smart.core.Resp
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.domain.DeviceStore

@Singleton
internal class AuthInterceptor @Inject constructor(
    private val tokenStore: SessionStore,
    private val appPreference: DeviceStore,
    private val gson: Gson
) : Interceptor {

    /**
     * Told when the session is lost; if it is null, the session is still cleared but no one is
     * notified.
     */
    var sessionListener: AccountChangeListener? = null

    // Makes sure the listener hears about a session timeout only once until the next successful refresh
    private var sessionTimeoutNotified: Boolean = false

    /**
     * Read on each refresh, so a change of area is seen at once.
     */
    private val baseUrl: String get() = appPreference.getProvisionState().baseUrl

    /**
     * With no stored access token the request passes through unchanged, so a 401 from the server
     * still starts the refresh path.
     */
    private fun attachAuthHeader(request: Request): Request {
        val accessToken = tokenStore.getAccessToken()

        return if (accessToken != null) {
            request.newBuilder()
                .addHeader("Authorization", "Bearer $accessToken")
                .build()
        } else {
            request
        }
    }

    /**
     * Returns null both for a non-2xx reply and for a body that is missing, unreadable or not
     * valid JSON, and the caller treats both as a failed refresh.
     */
    private fun parseResponse(response: Response): Resp<AuthTokenBean>? {
        if (response.isSuccessful) try {
            val body = response.body
            val json = body!!.string()
            Logger.d("response received")
            val typeOfT: Type =
                TypeToken.getParameterized(Resp::class.java, AuthTokenBean::class.java).type
            return gson.fromJson(json, typeOfT)
        } catch (e: JsonSyntaxException) {
            Logger.e("parse response failure", e)
        } catch (e: IOException) {
            Logger.e("parse response failure", e)
        } catch (e: NullPointerException) {
            Logger.e("parse response failure", e)
        } else {
            Logger.e("call http failure, ${response.code}, ${response.message}")
        }

        return null
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request();
        val attachedRequest = attachAuthHeader(request)
        var response = chain.proceed(attachedRequest)

        if (response.code == 401) {
            Logger.e("token timeout, begin refresh")

            // Serializes refreshes across threads that share this singleton, so two 401s never
            // send refresh requests at the same moment.
            synchronized(this) {
                val refreshToken = tokenStore.getRefreshToken()

                if (refreshToken == null) {
                    Logger.e("refresh token failure, refresh token == null")
                    RefreshResult.failure
                } else {
                    val refreshTokenRequest = Request.Builder()
                        .get()
                        .url("$baseUrl/auth/refresh-token?refreshToken=$refreshToken")
                        .build()

                    try {
                        // The refresh request goes down the rest of the same chain, and use closes
                        // its response once it has been parsed.
                        val refreshTokenResponse = chain.proceed(refreshTokenRequest)
                        val responseBody = refreshTokenResponse.use { parseResponse(it) }

                        if (responseBody != null && responseBody.data != null) {
                            val accessToken = responseBody.data!!.accessToken
                            val newRefreshToken = responseBody.data!!.refreshToken
                            val expiresIn = responseBody.data!!.expiresIn

                            // Both tokens must be non-empty; if either is missing the result is a
                            // failure, which clears the session.
                            if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(newRefreshToken)) {
                                tokenStore.saveSession(
                                    expiresIn,
                                    accessToken,
                                    newRefreshToken,
                                )
                                Logger.i("refresh token success")
                                RefreshResult.success
                            } else {
                                Logger.e(
                                    "refresh token failure, ${
                                        TextUtils.isEmpty(
                                            accessToken
                                        )
                                    }, ${TextUtils.isEmpty(newRefreshToken)}"
                                )
                                RefreshResult.failure
                            }
                        } else {
                            if (responseBody == null) {
                                Logger.e("refresh token failure, parse data exception")
                            } else {
                                Logger.e("refresh token failure, code=${responseBody.code}")
                            }
                            RefreshResult.failure
                        }
                    } catch (e: Exception) {
                        Logger.e("refresh token failure", e)
                        // Kept apart from failure so that a thrown error leaves the stored session
                        // in place, and the caller receives the original 401.
                        RefreshResult.exception
                    }
                }
            }.apply {
                when (this) {
                    RefreshResult.success -> {
                        sessionTimeoutNotified = false
                        // The 401 response is closed before it is replaced. The original request
                        // is re-headed, so the replay carries the access token that was just
                        // saved.
                        response.close()
                        response = chain.proceed(attachAuthHeader(request))
                    }
                    RefreshResult.exception -> {}
                    RefreshResult.failure -> {
                        Logger.e("session timeout")
                        // Clearing happens on every failure, even when the listener has already
                        // been notified.
                        tokenStore.clear()
                        // Over a run of failed refreshes, only the first one after a success
                        // reaches the listener.
                        if (!sessionTimeoutNotified) {
                            sessionTimeoutNotified = true
                            sessionListener?.onAccountChanged()
                        }
                    }
                }
            }
        }

        return response
    }
}
