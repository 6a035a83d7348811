package com.garrozo.android.core.push

import android.content.Context
import com.garrozo.android.core.account.SessionStore
import com.garrozo.android.core.domain.ApplicationScope
import com.garrozo.android.core.message.MessageApi
import com.garrozo.android.core.message.RegistrationBean
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.domain.SerialProvider

/**
 * 基于聚合推送
 */
@Singleton
internal class PolymericPushImpl @Inject constructor(
    @ApplicationContext context: Context,
    @ApplicationScope private val scope: CoroutineScope,
    private val messageApi: MessageApi,
    private val deviceRuntime: SerialProvider,
    private val tokenStore: SessionStore,
) : PushManager {

    /**
     * Null until reportToken receives a non-null token; unregister() sends whatever is held at the
     * time.
     */
    private var pushToken: String? = null
    private var tokenType = PushTokenType.OVERSEAS

    /**
     * 解绑：以空 token 覆盖注册信息
     */
    override suspend fun register() {
        // Sends an empty token for this device serial, overwriting the registration the server
        // holds.
        val request = RegistrationBean(deviceRuntime.serialNumber, "", tokenType.name)
        val response = messageApi.bindRegistration(request)
        Logger.info("unbind registration: ${response.isSuccess()}, ${response.code}, ${response.message}")
    }

    /**
     * Fire-and-forget on the application scope; unlike reportToken it does not check for a login.
     */
    override fun unregister() {
        scope.launch {
            val request = RegistrationBean(deviceRuntime.serialNumber, pushToken, tokenType.name)
            val response = messageApi.bindRegistration(request)
            Logger.debug("bind registration manually: ${response.isSuccess()}, ${response.code}, ${response.message}")
        }
    }

    override fun reportToken(type: PushTokenType, token: String?) {
        Logger.debug("onNewToken: $type, $token")
        // A null token is dropped and leaves the previous type and token in place.
        if (token == null) return
        this.tokenType = type
        this.pushToken = token
        scope.launch {
            // With no access token the bind is skipped, though the token stays cached for a later
            // unregister().
            if (tokenStore.accessToken == null) {
                Logger.debug("onNewToken bind registration ignore, because of not login")
                return@launch
            }
            val request = RegistrationBean(deviceRuntime.serialNumber, token, type.name)
            val response = messageApi.bindRegistration(request)
            Logger.debug("bind registration: ${response.isSuccess()}, ${response.code}, ${response.message}")
        }
    }
}
