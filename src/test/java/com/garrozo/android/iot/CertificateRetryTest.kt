/*
 * Builds an IotManager on a bare Application against AppHost's server and the shared broker, with
 * the region set up by hand. It checks that a certificate fetch that fails, or a stored key store
 * that cannot be read, still ends in a broker connection. Each test calls region() before touching
 * iot, so AppConfig.instance is set before the manager is built.
 */
package com.garrozo.android.iot

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.RegionSyncHelper
import com.privivex.smart.model.Region
import com.tencent.mmkv.MMKV
import identity.ClientIdProvider
import iot.IotManager
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.AppHost
import stubs.mqtt.Broker

/** The MQTT certificate: a failed fetch or an unreadable stored one is fetched again until the session connects with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CertificateRetryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppHost.server
    private val broker = Broker.shared
    private val iot by lazy { IotManager(app) }
    /**
     * A random part taken from a new token keeps the account's address unique across tests.
     */
    private val me = server.createAccount("retry${server.newToken().take(6)}@example.com", "pw")
    private val token = server.newToken()

    /** The app's region, its calls signed with [token]. */
    private fun region() {
        MMKV.initialize(app)
        AppConfig.instance = AppConfig(app)
        // Every request from this client carries the test's bearer token, which the server rejects
        // until the token is added to accessTokens.
        val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        RegionSyncHelper.sync(Region("na", "http://localhost:${server.port}/"), http)
    }

    @After
    fun release() = iot.release()

    @Test
    fun failedFetchIsRetriedUntilTheSessionConnects() {
        region()
        // The token is not valid yet: the server refuses the fetch.
        val fetches = server.calls.count { it == "GET /acl/user" }
        iot.connect(me.userId)
        // Two more fetches mean the first was refused and at least one retry followed while the
        // token was still unknown.
        AppHost.await { server.calls.count { it == "GET /acl/user" } >= fetches + 2 }
        // Only now does the token map to the user, so the next retry can succeed.
        server.accessTokens[token] = me.userId
        AppHost.await { ClientIdProvider.getClientId(app) in broker.connectedClients() }
        // The broker saw the fetched certificate, whose subject CN is the user id.
        assertTrue("CN=${me.userId}" in broker.clientCertificates)
    }

    @Test
    fun unreadableStoredCertificateIsFetchedAgain() {
        region()
        server.accessTokens[token] = me.userId
        MMKV.defaultMMKV().encode("serverAddress", "localhost")
        // The server address is stored and the certificate file holds text that is not a key
        // store; the test passes once the client connects despite this file.
        File(app.filesDir, "integration_mqtt.jks").writeText("not a key store")
        iot.connect(me.userId)
        AppHost.await { ClientIdProvider.getClientId(app) in broker.connectedClients() }
    }
}
