/*
 * Sends requests to the host taken from the stored provisioning base URL, which is read again on
 * each request.
 */
package network

import android.net.Uri
import app.domain.AccountInfo
import app.domain.DeviceStore
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Http请求地址替换HOST
 */
@Singleton
class HostRedirectInterceptor @Inject constructor(
        private val appPreference: DeviceStore,
        private val buildSettings: AccountInfo
) : Interceptor {
    private val defaultHost: String = buildSettings.phone

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val baseUrl = appPreference.provisionState.baseUrl
        val host = Uri.parse(baseUrl).host ?: baseUrl
        // The host is changed only when the request targets neither the provisioned host nor the
        // default host. A bare host string, which Uri parses with no host, is compared as it
        // stands.
        if (host != url.host && (Uri.parse(defaultHost).host ?: defaultHost) != url.host) {
            val newUrl = url.newBuilder().host(host).build()
            return chain.proceed(request.newBuilder().url(newUrl).build())
        }
        return chain.proceed(request)
    }
}
