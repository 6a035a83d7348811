/*
 * Shows a web page in a WebView coloured to the app background, with a back button that finishes
 * the activity. Callers go through Launcher.start, which passes the page address as the destUrl
 * extra. onCreate reads that extra, appends the current app language as a lang query parameter,
 * and loads the result with a matching Accept-Language header. MailtoWebViewClient hands mailto
 * links to an e-mail app instead of loading them.
 */
package com.garrozo.android.ui.h5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import logging.Logger
import com.garrozo.android.ui.LanguageUtils
import com.garrozo.android.ui.R
import com.garrozo.android.ui.databinding.ActivityH5ViewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class H5Activity : H5ActivityBase() {

    lateinit var binding: ActivityH5ViewBinding

    object Launcher {
        @JvmStatic
        fun start(context: Context, type: String) {
            val intent = Intent(context, H5Activity::class.java)
            // This key must match the one read back in onCreate.
            intent.putExtra("destUrl", type)
            context.startActivity(intent)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColor(resources.getColor(R.color.background_color, null))
        window.setNavigationBarColor(resources.getColor(R.color.background_color, null))
        binding = ActivityH5ViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val language = LanguageUtils.getCurrentLanguage(this).language

        // The language is joined with &, so the extra is expected to already carry a query string;
        // for example, page?id=1 with language en gives page?id=1&lang=en.
        val destUrl = "${intent.extras?.getString("destUrl")}&lang=${language}"
        Logger.log("load h5 url: $destUrl")
        binding.back.setOnClickListener(BackClickListener(this))
        // 初始化WebView
        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            javaScriptEnabled = true
        }


        binding.webView.webViewClient = MailtoWebViewClient(this)
        binding.webView.loadUrl(destUrl ?: "", hashMapOf(
            "Accept-Language" to language
        ))
    }

}
