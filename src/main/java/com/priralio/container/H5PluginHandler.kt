/*
 * Intercepts URLs the page tries to open and turns bridge calls into BridgeRequest objects for
 * native handlers. tel and mqqwpa links go straight to jsApplicationHandler.openUri. iosbridge
 * URLs are parsed into a request and run on coroutineScope through a fixed chain: application,
 * device, system, then the unsupported fallback. The chain stops at the first handler that returns
 * true. The whole chain shares one 15-second timeout, and a timed-out request that has a command
 * id is reported through the shared callback registry.
 */
package com.priralio.container

import android.net.Uri
import com.garrozo.android.ui.h5.StubContainerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.json.JSONObject
import java.net.URLDecoder

/**
 * 接收h5页面跳转请求的拦截器，根据iosbridge的url，生成对应的BridgeRequest
 */
class H5PluginHandler(
    private val coroutineScope: CoroutineScope,
    bean: DeviceBean,
    deviceKey: String,
    private val jsApplicationHandler: JsApplicationHandler,
    jsDeviceHandler: JsDeviceHandler,
    service: StubContainerService,
    jsCallbackRegistry: WebViewBridge,
    enableDebug: Boolean,
) : UrlInterceptor {

    private val jsCallbackRegistry: JsCallbackRegistry = jsCallbackRegistry

    private val timeoutMillis: Long = 15 * 1000

    private val defaultHandler = UnsupportedHandler(jsCallbackRegistry)

    // 应用能力
    private val applicationHandler: ApplicationHandler =
        ApplicationHandler(jsCallbackRegistry, jsApplicationHandler)

    // 设备能力
    private val deviceHandler: DeviceCommandHandler =
        DeviceCommandHandler(jsCallbackRegistry, bean, deviceKey, jsDeviceHandler, enableDebug)

    // 系统能力
    private val systemHandler: VideoCommandHandler =
        VideoCommandHandler(jsCallbackRegistry, bean, deviceKey, service)

    /**
     * Returns true for every iosbridge URL, valid or not, so the WebView never loads one itself;
     * other schemes return false unless they are tel or mqqwpa.
     */
    override fun overrideUrlLoading(url: Uri): Boolean {
        Logger.debug("overrideUrlLoading: $url")
        if (url.scheme == "tel" || url.scheme == "mqqwpa") {
            jsApplicationHandler.openUri(url)
            return true
        }
        var jsRequest: BridgeRequest? = null
        val authority = url.host
        if ("iosbridge" == url.scheme && !authority.isNullOrBlank()) {
            jsRequest = try {
                // 跳过 "iosbridge://" + host + "/" 前缀
                val len = authority.length + 9 + 4
                val urlString = URLDecoder.decode(url.toString(), "UTF-8")
                val data = urlString.substring(len)
                val json = JSONObject(data)
                // The id is read from the key cammandId; a request without it gets no timeout
                // notice.
                val commandId: Long? = if (json.has("cammandId")) {
                    json.getLong("cammandId")
                } else null
                BridgeRequest(authority, commandId, json)
            } catch (exception: Exception) {
                // A malformed payload still becomes a request with no id or JSON, so the chain
                // handles it instead of dropping it.
                BridgeRequest(authority, null, null)
            }
        }

        jsRequest?.let { request ->
            coroutineScope.launch {
                try {
                    withTimeout(timeoutMillis) {
                        var handled = applicationHandler.invoke(request)
                        if (handled) return@withTimeout
                        handled = deviceHandler.invoke(request)
                        if (handled) return@withTimeout
                        handled = systemHandler.invoke(request)
                        if (handled) return@withTimeout
                        handled = defaultHandler.invoke(request)
                        if (handled) return@withTimeout
                    }
                } catch (e: TimeoutCancellationException) {
                    Logger.error("js request $request timeout")
                    request.commandId?.let { id -> jsCallbackRegistry.notifyTimeout(id) }
                }
            }
        }
        // jsRequest is null here only when an iosbridge URL has a blank host.
        if ("iosbridge" == url.scheme && jsRequest == null) {
            Logger.error("jsBridge url is invalid, $url")
        }

        return "iosbridge" == url.scheme
    }
}
