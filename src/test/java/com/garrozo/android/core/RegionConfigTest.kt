/*
 * Sets the system locale through Resources.getSystem and reads RegionConfig.signalConfig after
 * each change. A plain Application keeps the app's own start-up out of the test.
 */
package com.garrozo.android.core

import android.content.res.Resources
import android.os.LocaleList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/** The Wi-Fi channel range that provisioning sends follows the phone's country. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegionConfigTest {
    private fun signalFor(locale: Locale): String {
        val system = Resources.getSystem()
        // The configuration object is changed in place, so each call replaces the locale set by
        // the previous one.
        system.configuration.setLocales(LocaleList(locale))
        @Suppress("DEPRECATION")
        system.updateConfiguration(system.configuration, system.displayMetrics)
        return RegionConfig.signalConfig
    }

    @Test
    fun channelsFollowTheCountry() {
        assertEquals("1,11", signalFor(Locale.US))
        assertEquals("1,11", signalFor(Locale("es", "MX")))
        // Germany and a language with no country both get "1,13", while the US and Mexico get
        // "1,11".
        assertEquals("1,13", signalFor(Locale.GERMANY))
        assertEquals("1,13", signalFor(Locale("en")))
    }
}
