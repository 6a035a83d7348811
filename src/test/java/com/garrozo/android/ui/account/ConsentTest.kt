package com.garrozo.android.ui.account

import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garrozo.android.ui.R
import com.garrozo.android.ui.about.ProtocolViewActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.AppHost

/** Sign up from the login screen: the consent page, then registration; and the terms pages. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun agreeOnlyWhenTickedOpensRegister() {
        AppHost.component.appConfig.get().setSsid("US")
        val login = open(LoginActivity::class.java)
        compose.onNodeWithText("Sign up").performClick()
        val consent = openedOver(login) as ProtocolConfirmActivity
        compose.onNodeWithText("Agree").performClick()
        assertNull(shadowOf(AppHost.app).nextStartedActivity)
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.onNodeWithText("Agree").performClick()
        assertTrue(AppHost.next() is RegisterActivity)
        assertTrue(consent.isFinishing)
    }

    /**
     * The page the consent links open, started as they start it (Robolectric's text layout maps
     * every tap on the sentence to its first or last character, outside both links).
     */
    @Test
    fun termsPageComesFromTheConfiguredHost() {
        val page = open(ProtocolViewActivity::class.java) { putExtra("extraType", "agreement") }
        assertEquals("User Agreement", page.findViewById<TextView>(R.id.title)!!.text)
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertTrue(url, URL(url).readText().contains("<h1>User Agreement</h1>"))
    }
}
