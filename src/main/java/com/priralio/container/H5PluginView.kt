/*
 * A WebView subclass that configures itself for the H5 bridge. It installs a
 * LoggingWebChromeClient and a BridgeWebViewClient once in init, then rejects any later client
 * replacement. It owns the WebViewBridge used to call into page JavaScript. Through the pageState
 * bit flag, it records whether a page finished loading. onBackPressed combines the two: it
 * forwards the back key to the page and reports whether any page load completed shortly
 * afterwards.
 */
package com.priralio.container

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import kotlinx.coroutines.delay
import logging.Logger

/**
 * 用于显示H5页面的View，内部已经注入Js与Native的进本通信
 * 1.页面加载的监听
 * 2.JS消息接口调用
 * 3.配置WebSettings，AllowFile等
 */
class H5PluginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : WebView(context, attrs), PageFinishedListener {
    val gson = Gson()
    private val pageFinishedFlag = 1
    private var pageState: Int = 0

    val jsInvoker: WebViewBridge

    private var webViewClient: BridgeWebViewClient

    init {
        jsInvoker = WebViewBridge(gson, this)
        super.setWebChromeClient(LoggingWebChromeClient())
        // The client receives this view, which implements PageFinishedListener.
        webViewClient = BridgeWebViewClient(this.context, this)
        super.setWebViewClient(webViewClient)

        val webSettings: WebSettings = settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.useWideViewPort = true
        webSettings.savePassword = false
        webSettings.blockNetworkImage = true
        // Appends the app's version name to the default user agent; if the package is not found,
        // an empty version is appended.
        webSettings.userAgentString = webSettings.userAgentString + ";android/eureka2/" + getVersionName()
        if (Build.VERSION.SDK_INT >= 29) {
            isForceDarkAllowed = false
        }

        // Ensures that no object is exposed to page scripts under these three names.
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
        removeJavascriptInterface("searchBoxJavaBridge_")

        // Content debugging starts on only for debuggable builds; this setting is process-wide,
        // and setWebDebugEnabled can turn it on in other builds.
        setWebContentsDebuggingEnabled(this.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
    }

    private fun getVersionName(): String {
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

    fun setWebDebugEnabled(debugEnabled: Boolean) {
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        setWebContentsDebuggingEnabled(debugEnabled || debuggable)
    }

    /**
     * Both client setters throw, because replacing the clients set in init would cut the bridge
     * and page-load tracking.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        throw RuntimeException("Not support setWebViewClient")
    }

    override fun setWebViewClient(client: WebViewClient) {
        throw RuntimeException("Not support setWebViewClient")
    }

    override fun onPageFinished() {
        pageState = pageState or pageFinishedFlag
        Logger.debug("onPageFinished执行，当前state：$pageState")
    }

    override fun loadUrl(url: String) {
        Logger.info("load url: $url")
        super.loadUrl(url)
    }

    suspend fun onBackPressed(): Boolean {
        jsInvoker.evaluateJavascript("javascript:mdSmartios.bridge.receiveMessageFromApp('{\"messageBody\":{\"messageType\":\"hardwareBackClick\"}}')")
        // 重置pageFinish标志位
        pageState = 0
        // Returns true only if no onPageFinished arrives in the 120 ms after the back message; a
        // load that finishes later is not seen.
        delay(120)
        val type = pageState and pageFinishedFlag
        Logger.debug("onBackPressed执行结果:${type == 0}")
        return type == 0
    }

    override fun getWebViewClient(): BridgeWebViewClient = webViewClient

    /**
     * JavaScript is switched off before the WebView is torn down.
     */
    override fun destroy() {
        getSettings().javaScriptEnabled = false
        super.destroy()
    }
}
