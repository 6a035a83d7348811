/*
 * Lets the WebView load ordinary links itself, but hands mailto links to an external app through
 * an ACTION_SENDTO intent with an empty subject and body.
 */
package com.garrozo.android.ui.h5

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MailtoWebViewClient(private val activity: H5Activity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if (request!!.url.toString().startsWith("mailto:")) {
            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse(request.url.toString())
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                activity.startActivity(intent)
            } catch (ignore: ActivityNotFoundException) {
                // Ignore if no activity can handle an e-mail address.
            }
            // Returning true keeps the WebView from loading the mailto URL, even when no app could
            // take it.
            return true
        }
        // Every other URL gets the default WebViewClient handling.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
