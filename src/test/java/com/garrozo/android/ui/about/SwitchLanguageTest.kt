/*
 * Opens the language page from the settings entry in the drawer, picks Français and confirms, then
 * checks two things: the app's current language is French, and a request sent afterwards carries
 * fr as its Accept-Language header. That request is the POST the about page makes to the
 * latest-version endpoint.
 */
package com.garrozo.android.ui.about

import com.garrozo.android.ui.R
import com.garrozo.android.Screens
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.LocaleListCompat
import com.garrozo.android.ui.LanguageUtils
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost
import zyd.and.kit.android.language.AppLanguage

/** Switching the app's language from the language page. */
@RunWith(RobolectricTestRunner::class)
class SwitchLanguageTest {
    @get:Rule val compose = AppHost.composeRule()
    /**
     * JUnit builds a new test instance per test method, so this holds the default Locale from
     * before this test, and restore puts it back.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun chosenLanguageIsAppliedToTheAppAndItsRequests() {
        AppHost.signIn()
        Screens.fromDrawer(R.id.nav_settings)
        compose.onNodeWithText("Language").performClick()
        val page = AppHost.next()
        compose.onNodeWithText("Français").performClick()
        compose.onNodeWithText("Confirm").performClick()
        AppHost.await { page.isFinishing }
        assertEquals(AppLanguage.FR, LanguageUtils.getCurrentLanguage(AppHost.app))

        // Clearing the recorded headers first means the header checked below can only come from a
        // request made after the language change.
        AppHost.server.headers.clear()
        openAbout()
        AppHost.await { "POST /ota2/app/version/latest" in AppHost.server.headers }
        assertEquals("fr", AppHost.server.headers["POST /ota2/app/version/latest"]!!.getFirst("Accept-Language"))
    }
}
