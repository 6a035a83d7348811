/*
 * Checks that the environment picked in developer options is kept in the app config and reaches
 * the server. It arrives first as the x-app-env header of the version check, then as the channel
 * that check looks in. A release published only on beta lets the second check find an update the
 * first could not.
 */
package com.garrozo.android.ui.about

import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** Developer options, opened by a long press on the about page's logo. */
@RunWith(RobolectricTestRunner::class)
class DevOptionsTest {
    @get:Rule val compose = AppHost.composeRule()

    @Test
    fun environmentIsStoredAndSentAsHeaderAndUpgradeChannel() {
        val check = "POST /ota2/app/version/latest"
        publish(2, "http://localhost:${AppHost.server.port}/files/beta.apk", 1, channel = "beta")
        // Clearing the recorded headers makes the await below see this test's own check.
        AppHost.server.headers.clear()
        openAbout()
        AppHost.await { check in AppHost.server.headers }
        // Before any choice is made, the environment is prod.
        assertEquals("prod", AppHost.server.headers[check]!!.getFirst("x-app-env"))

        compose.onAllNodesWithContentDescription("Garrozo").onLast().performTouchInput { longClick() }
        AppHost.next() as DevActivity
        // The two options are clicked by their labels, and the row between them picks beta.
        compose.onNodeWithText("切换App环境").performClick()
        compose.onNodeWithText("beta").performClick()
        compose.onNodeWithText("打开Web Debug").performClick()
        val store = AppHost.component.appConfig.get()
        // The choices are read back from the config store as its deviceId and isAgreed values.
        assertEquals("beta" to true, store.deviceId to store.isAgreed)

        // The about page's check now runs on the beta channel, where the new version is.
        compose.onNodeWithText("Check for updates").performClick()
        AppHost.await { compose.onAllNodesWithText("Update now").fetchSemanticsNodes().isNotEmpty() }
        // The recorded headers for the check now come from the second request.
        assertEquals("beta", AppHost.server.headers[check]!!.getFirst("x-app-env"))
    }
}
