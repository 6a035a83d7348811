/*
 * Shows the privacy policy or service agreement in a WebView, chosen by the "extraType" extra that
 * Launcher.start puts on the intent. onCreate sets the title from that type and closes the screen
 * at once for any other value. It then loads a page whose URL is built from the injected
 * AccountInfo, the type and the current app language.
 */
package com.garrozo.android.ui.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrozo.android.ui.LanguageUtils
import com.garrozo.android.ui.R
import com.garrozo.android.ui.databinding.ActivityProtocolViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.domain.AccountInfo
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import logging.Logger

@AndroidEntryPoint
class ProtocolViewActivity : HiltProtocolViewActivity() {

    @Inject
    lateinit var appConfig: AccountInfo

    lateinit var binding: ActivityProtocolViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProtocolViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = resources.getColor(R.color.background_color, null)
        window.navigationBarColor = resources.getColor(R.color.background_color, null)
        // A null extras bundle or any string but "privacy" and "agreement" takes the else branch,
        // which finishes before the listener, WebView settings or page load are set up.
        val type = intent.extras?.getString("extraType")
        when (type) {
            "privacy" -> {
                binding.title.setText(R.string.user_about_privacy)
            }

            "agreement" -> {
                binding.title.setText(R.string.user_about_service)
            }

            else -> {
                finish()
                return
            }
        }

        binding.back.setOnClickListener(CloseClickListener(this))

        val webSettings = binding.webView.settings

        //自适应屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true

        binding.webView.webViewClient = MailtoWebViewClient(this)
        // This cannot throw, because the when above returns for every value but the two accepted
        // strings.
        var url = type!!
        val language = LanguageUtils.getCurrentLanguage(this).language
        // The licence pages are served by the runtime config's global API host.
        url =
            appConfig.getPhone().trimEnd('/') + "/v1/app2pro/licence?appId=" + appConfig.getNickname() + "&type=" + url + "&lang=" + language
        Logger.info("open protocol: $url")
        binding.webView.loadUrl(url)
    }

    object Launcher {

        @JvmStatic
        fun start(context: Context, type: String) {
            val intent = Intent(context, ProtocolViewActivity::class.java)
            intent.putExtra("extraType", type)
            context.startActivity(intent)
        }
    }
}
