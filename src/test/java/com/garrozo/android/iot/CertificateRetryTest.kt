package com.garrozo.android.iot

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig
import app.config.RegionSyncHelper
import com.privivex.smart.model.Region
import com.tencent.mmkv.MMKV
import iot.IotManager
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.mqtt.Broker
import stubs.server.ApiServer
import java.time.Duration

/** A failed MQTT certificate fetch is retried every 2 s; once the server hands one out, the session connects with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CertificateRetryTest {
    @Test
    fun failedFetchIsRetriedUntilTheSessionConnects() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        AppConfig.instance = AppConfig(app)
        val server = ApiServer().start()
        val broker = Broker().start()
        val iot = IotManager(app)
        try {
            val account = ApiServer.Account("u7", "retry@example.com", "pw", "US").also { server.accounts[it.email] = it }
            val http = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t7").build()) }.build()
            RegionSyncHelper.sync(Region("na", "http://localhost:${server.port}/"), http)
            // The token is not valid yet: the server refuses the fetch.
            iot.connect(account.userId)
            await { server.calls.count { it == "GET /acl/user" } >= 2 }
            server.accessTokens["t7"] = account.userId
            await { broker.connectedClients().isNotEmpty() }
            assertEquals(listOf("CN=u7"), broker.clientCertificates)
        } finally {
            iot.release()
            broker.stop()
            server.stop()
        }
    }

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // The retry waits on the app's clock (Robolectric's), the network on the real one.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue(condition())
    }
}
