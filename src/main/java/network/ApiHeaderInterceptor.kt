/*
 * Adds a set of headers to every outgoing request before passing it down the OkHttp chain. Each
 * value is read again on every call, so changes in the injected stores show up on the next
 * request.
 */
package network

import android.content.Context
import android.os.Build
import app.domain.AccountInfo
import app.domain.DeviceModelProvider
import app.domain.DeviceStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ApiHeaderInterceptor @Inject constructor(
    @ApplicationContext context: Context,
    private val appConfig: AccountInfo,
    private val appPreference: DeviceStore,
    private val uiRuntime: DeviceModelProvider
) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder().build()
        // The nonce is a fresh random UUID with its hyphens removed, which leaves 32 hex
        // characters, so no two requests share one.
        val request = chain.request().newBuilder().url(url)
            .addHeader("Accept-Language", uiRuntime.deviceModel)
            .addHeader("nonce", UUID.randomUUID().toString().replace("-", ""))
            .addHeader("x-platform", "Android${Build.VERSION.SDK_INT}")
            .addHeader("x-app-version", "${appConfig.userId}.${appConfig.loginTime}")
            .addHeader("x-app-env", appPreference.deviceId)
            .addHeader("x-timezone-id", TimeZone.getDefault().id)
            .build()
        return chain.proceed(request)
    }
}
