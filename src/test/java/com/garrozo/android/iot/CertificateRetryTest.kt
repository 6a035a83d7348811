package com.garrozo.android.iot

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.RegionSyncHelper
import com.privivex.smart.model.Region
import com.tencent.mmkv.MMKV
import identity.ClientIdProvider
import iot.IotManager
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AppHost
import stubs.mqtt.Broker

/** A failed MQTT certificate fetch is retried every 2 s; once the server hands one out, the session connects with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CertificateRetryTest {
    @Test
    fun failedFetchIsRetriedUntilTheSessionConnects() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        AppConfig.instance = AppConfig(app)
        val server = AppHost.server
        val broker = Broker.shared
        val iot = IotManager(app)
        try {
            val me = server.createAccount("retry${server.newToken().take(6)}@example.com", "pw")
            val token = server.newToken()
            val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
            RegionSyncHelper.sync(Region("na", "http://localhost:${server.port}/"), http)
            // The token is not valid yet: the server refuses the fetch.
            val fetches = server.calls.count { it == "GET /acl/user" }
            iot.connect(me.userId)
            AppHost.await { server.calls.count { it == "GET /acl/user" } >= fetches + 2 }
            server.accessTokens[token] = me.userId
            AppHost.await { ClientIdProvider.getClientId(app) in broker.connectedClients() }
            assertTrue("CN=${me.userId}" in broker.clientCertificates)
        } finally {
            iot.release()
        }
    }
}
