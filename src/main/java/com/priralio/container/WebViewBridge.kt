/*
 * Pushes results and events into the page. Each method builds a call on mdSmartios.bridge, usually
 * with JSON text wrapped in single quotes. evaluateJavascript runs the call in the WebView. The
 * WebView is held weakly, so once it is gone, scripts are dropped without error.
 */
package com.priralio.container

import android.webkit.WebView
import com.google.gson.Gson
import logging.Logger
import java.lang.ref.WeakReference

class WebViewBridge(
    gson: Gson,
    webView: WebView
) : JsCallbackRegistry, WebBridgeCallbacks {
    private val webViewRef = WeakReference(webView)

    override fun sendCallback(commandId: Long, body: String) {
        evaluateJavascript("javascript:mdSmartios.bridge.callbackFunction($commandId, '{\"messageBody\":$body}')")
    }

    override fun notifyMqttState(connected: Boolean) {
        Logger.debug("notifyMqttStateChanged: $connected")
        evaluateJavascript("javascript:mdSmartios.bridge.onMqttStateChanged('{\"connect\": $connected}')")
    }

    override fun notifyTimeout(commandId: Long) {
        // A timeout reaches the page as an ordinary callback with an empty body, errCode 1 and
        // errMessage TimeOut.
        evaluateJavascript("javascript:mdSmartios.bridge.callbackFunction($commandId,'{\"messageBody\":[],\"errCode\":1,\"errMessage\":\"TimeOut\"}')")
    }

    override fun sendMqttMessage(topic: String, message: String) {
        Logger.debug("notifyMqttMessage: $topic -> $message")
        // Message and topic are escaped so quotes or line breaks cannot end the literal early; the
        // message is passed first.
        evaluateJavascript("javascript:mdSmartios.bridge.receiveMqttMessage('${escapeJs(message)}', '${escapeJs(topic)}')")
    }

    override fun setCardTitle(str: String) {
        evaluateJavascript("javascript:mdSmartios.bridge.setCardTitle('{\"messageBody\":${str.replace("\\n", "").replace("\n", "").replace("\\r", "").replace("\r", "")}}')")
    }

    override fun sendFailure(code: Int, message: String, commandId: Long) {
        evaluateJavascript("javascript:mdSmartios.bridge.callFailure($commandId, $code, \"$message\")")
    }

    override fun sendMessageBody(bs: ByteArray) {
        var str = "["
        for (i in bs.indices) {
            // Bytes are written as unsigned values, so [1, -1] becomes "[1,255]", which is the
            // form startCmdProcess parses back.
            str += if (bs[i] < 0) 256 + bs[i] else bs[i]
            if (i != bs.size - 1) str += ","
        }
        str += "]"
        evaluateJavascript("javascript:mdSmartios.bridge.recieveMessage('{\"messageBody\":$str}')")
    }

    // Escapes text so it stays inside a quoted JavaScript string literal.
    private fun escapeJs(text: String): String =
        text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")

    fun evaluateJavascript(script: String) {
        Logger.debug("invoke to js: $script")
        webViewRef.get()?.evaluateJavascript(script, EvaluateCallback())
    }
}
