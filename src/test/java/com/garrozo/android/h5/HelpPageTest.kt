/*
 * Goes from the home screen's add button to the add-device screen and taps its help icon. It then
 * checks the address and header the help WebView was loaded with, and that the local server
 * answers that address with a page.
 */
package com.garrozo.android.h5

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import com.garrozo.android.ui.R
import com.garrozo.android.ui.h5.H5Activity
import com.garrozo.android.ui.home.HomeActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.AppHost

/** The add-device screen's help icon opens the support page in the app's language. */
@RunWith(RobolectricTestRunner::class)
class HelpPageTest {
    @Test
    fun helpPageLoadsWithItsLanguage() {
        AppHost.signIn()
        AppHost.launch()
        val home = AppHost.next() as HomeActivity
        home.findViewById<View>(R.id.home_add_btn)!!.performClick()
        // The screen after the add button is taken by order alone, and its Compose nodes are
        // searched through AppHost.nodes.
        val mode = AppHost.next()
        // The help icon: the top bar's rightmost button.
        AppHost.nodes(mode).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < 200f }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!()
        val help = AppHost.next() as H5Activity
        val web = shadowOf(help.binding.webView)
        // The lang value and the Accept-Language header are both "en", the language of
        // Robolectric's default locale.
        assertEquals("http://localhost:${AppHost.server.port}/help/h5/app/support.html#/help?&lang=en", web.lastLoadedUrl)
        assertEquals(mapOf("Accept-Language" to "en"), web.lastAdditionalHttpHeaders)
        // The address leads to the help page.
        val page = URL(web.lastLoadedUrl).openConnection() as HttpURLConnection
        // The part after # never leaves the client, so the server only sees the support.html path
        // and must answer 200 with HTML.
        assertEquals(200 to "text/html; charset=utf-8", page.responseCode to page.contentType)
    }
}
