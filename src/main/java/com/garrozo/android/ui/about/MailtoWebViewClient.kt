/*
 * WebView client that sends mailto: links to an external app through an ACTION_SENDTO intent
 * rather than loading them in the page. Other URLs fall back to the default WebViewClient
 * handling.
 */
package com.garrozo.android.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** 过滤掉 mailto 协议  */
class MailtoWebViewClient(private val activity: ProtocolViewActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The request is asserted non-null, so a null request throws here.
        return if (request!!.url.toString().startsWith("mailto:")) {
            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse(request.url.toString())
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // do nothing;
            }
            // Returns true even when no app can take the intent, so the WebView never tries to
            // load the mailto URL itself.
            true
        } else {
            super.shouldOverrideUrlLoading(view, request);
        }
    }
}
