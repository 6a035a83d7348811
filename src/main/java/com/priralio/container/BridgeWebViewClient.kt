/*
 * Customizes WebView loading for the bridge container. File-scheme GET requests for base.js or
 * iosbridge.js are answered from the app's jsbridge assets, and every other request falls through
 * to the default handling. When a page finishes, the client turns network images back on and
 * notifies the page-finished listener. URL overrides are passed to an optional UrlInterceptor.
 */
package com.priralio.container

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toFile
import timber.log.Timber

class BridgeWebViewClient(
    context: Context,
    val pageFinishedListener: PageFinishedListener
) : WebViewClient() {
    private val assets: AssetManager = context.assets
    var urlOverrideHandler: UrlInterceptor? = null


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Re-enables network images on each finished page, whatever the setting was while the page
        // loaded.
        view?.settings?.blockNetworkImage = false
        pageFinishedListener.onPageFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Timber.d("${error?.description}")
        Timber.d("${error?.errorCode}")
        Timber.d("${request?.url}")
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val isBaseJs = request != null &&
                "GET" == request.method &&
                "file" == request.url.scheme &&
                request.url.toFile().name == "base.js"
        if (isBaseJs) {
            // A new asset stream is opened for each request and handed to the WebView to read.
            return WebResourceResponse(
                "application/x-javascript", "UTF-8",
                assets.open("jsbridge/base.js")
            )
        }

        val isIosBridge = request != null &&
                "GET" == request.method &&
                "file" == request.url.scheme &&
                request.url.toFile().name == "iosbridge.js"
        if (isIosBridge) {
            return WebResourceResponse(
                "application/x-javascript", "UTF-8",
                assets.open("jsbridge/iosbridge.js")
            )
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no request or no handler, the method returns false and the WebView loads the URL
        // itself.
        if (request == null) return false
        return urlOverrideHandler?.overrideUrlLoading(request.url) ?: false
    }
}
