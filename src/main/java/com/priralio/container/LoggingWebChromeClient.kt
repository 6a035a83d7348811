/*
 * Routes web page console messages into Timber at a matching level, and keeps the latest
 * file-chooser callback where other code can reach it.
 */
package com.priralio.container

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import timber.log.Timber

class LoggingWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage == null) {
            return false
        }

        val logMessage =
            """"${consoleMessage.message()}", source: ${consoleMessage.sourceId()} (${consoleMessage.lineNumber()})"""
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.TIP, ConsoleMessage.MessageLevel.LOG -> Timber.i(logMessage)
            ConsoleMessage.MessageLevel.WARNING -> Timber.w(logMessage)
            ConsoleMessage.MessageLevel.ERROR -> Timber.e(logMessage)
            else -> Timber.d(logMessage)
        }

        // Returning true marks the message as handled by this client.
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        Timber.d("onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)")
        super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        // The callback is kept in the companion object, so a later chooser replaces the earlier
        // one. Returning true means the app takes charge of invoking this callback.
        fileChooserCallback = filePathCallback
        return true
    }

    companion object {
        var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    }
}
