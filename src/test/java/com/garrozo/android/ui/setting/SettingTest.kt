/*
 * Tests the settings page: clearing the cache empties the plug-in directory, shows a toast and
 * emits a refresh message; then the message settings row opens its screen. A plug-in file is
 * written before sign-in, so the clear has something to remove.
 */
package com.garrozo.android.ui.setting

import com.garrozo.android.ui.R
import com.garrozo.android.Screens
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.ui.message.set.MsgSetActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.AppHost

/** The settings page: the plug-in cache is cleared, and a row opens its page (WifiTest and SwitchLanguageTest walk the Wi-Fi and language rows). */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * The rule comes from AppHost, not from createEmptyComposeRule.
     */
    @get:Rule val compose = AppHost.composeRule()

    @Test
    fun clearsThePluginCacheAndOpensTheRowsPages() {
        val plugins = File(AppHost.app.filesDir, "plugins")
        // The file sits in a nested folder, so clearing must also remove subdirectories.
        File(plugins, "p1.3/controlPanel.html").apply { parentFile!!.mkdirs(); writeText("<html/>") }
        AppHost.signIn()
        Screens.fromDrawer(R.id.nav_settings)

        compose.onNodeWithText("Clear cache").performClick()
        // The plugins directory itself remains, but it is left empty.
        assertEquals(emptyList<String>(), plugins.list()!!.toList())
        AppHost.await { ShadowToast.getTextOfLatestToast() == "Cache cleared" }
        // The app's message flow replays exactly one REFRESH after the clear.
        assertEquals(listOf(AppMsgType.REFRESH), AppHost.component.coreUtils.get().appMessages().replayCache)

        compose.onNodeWithText("Message settings").performClick()
        // The row opens MsgSetActivity.
        assertTrue(AppHost.next() is MsgSetActivity)
    }
}
