/*
 * Tests the about page against releases put on AppHost's server. A newer release is downloaded by
 * the upgrade service and handed to the package installer, and a release no newer than the build
 * gives the up-to-date toast. The page's rows and the contact page start their screens or intents.
 * Robolectric does not run started services by itself, so the update test builds and starts the
 * upgrade service from the intent the screen sent. openAbout and publish are shared with the
 * developer-options test in this package.
 */
package com.garrozo.android.ui.about

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.garrozo.android.Screens
import com.garrozo.android.ui.R
import com.google.gson.JsonObject
import java.io.File
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.AppHost

/** The about page: the version check against the server, the update download, and its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp") // a phone on which the page's last card is on screen
class AboutTest {
    @get:Rule val compose = AppHost.composeRule()
    private val server = AppHost.server

    @Test
    fun updateIsFoundDownloadedAndHandedToTheInstaller() {
        // 200,000 random bytes make a file the download must reproduce byte for byte.
        val apk = Random.nextBytes(200_000)
        // The bytes are served under the name the download URL below points to.
        server.state.files["garrozo-2.apk"] = apk
        publish(2, "http://localhost:${server.port}/files/garrozo-2.apk", apk.size.toLong())
        openAbout()
        // Waiting for "Update now" waits for the page's check to find version 2.
        AppHost.await { compose.onAllNodesWithText("Update now").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Update now").performClick()
        val upgrade = AppHost.next() as UpgradeActivity
        // The phone runs the service the screen started.
        Robolectric.buildService(UpgradeService::class.java, shadowOf(AppHost.app).nextStartedService)
            .create().startCommand(0, 1)
        // peek leaves the intent queued, so the next line can take it.
        AppHost.await { shadowOf(AppHost.app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(AppHost.app).nextStartedActivity
        // The downloaded file is named after the version code, 2.apk, in the app's files folder.
        assertArrayEquals(apk, File(AppHost.app.filesDir, "2.apk").readBytes())
        // The installer receives a content URI from the app's file provider rather than a file
        // path.
        assertEquals(Uri.parse("content://com.garrozo.android.provider/files/2.apk"), install.data)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The page's progress shows 100% once the download is complete.
        AppHost.await { compose.onAllNodesWithText("100%").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun checkWithoutUpdateSaysSoAndRowsOpenTheirPages() {
        // Version code 1 matches the build's own, as the version line below shows, so nothing
        // newer exists.
        publish(1, "http://localhost:${server.port}/files/same.apk", 1)
        val about = openAbout()
        assertTrue("Version 1.0.0#1" in AppHost.texts(about))
        compose.onNodeWithText("Check for updates").performClick()
        // This toast is the check's result when no newer release exists.
        AppHost.await { ShadowToast.getTextOfLatestToast() == "You are using the latest version" }

        compose.onNodeWithText("Privacy Policy").performClick()
        // Both legal rows open the same kind of screen, told apart by the extraType extra.
        assertEquals("privacy", AppHost.next().intent.getStringExtra("extraType"))
        compose.onNodeWithText("User Agreement").performClick()
        assertEquals("agreement", AppHost.next().intent.getStringExtra("extraType"))
        compose.onNodeWithText("support@localhost").performClick()
        // The support row starts a mailto intent rather than a screen of the app.
        assertEquals("mailto:support@localhost", shadowOf(AppHost.app).nextStartedActivity.dataString)
        // The logo is the last node with this content description, and a long press on it opens
        // the developer options.
        compose.onAllNodesWithContentDescription("Garrozo").onLast().performTouchInput { longClick() }
        assertTrue(AppHost.next() is DevActivity)
    }

    @Test
    fun contactCardOpensTheContactPageWhoseHotlineDials() {
        openAbout()
        compose.onNodeWithText("Contact us").performClick()
        AppHost.next() as ContactUsActivity
        // The last node showing the hotline is the tappable one; the dial URI keeps only its
        // digits, without the dashes.
        compose.onAllNodesWithText("1-555-010-0100").onLast().performClick()
        val dial = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:15550100100", dial.action to dial.dataString)
        compose.onNodeWithText("support@vendor.example").performClick()
        val mail = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "mailto:support@vendor.example", mail.action to mail.dataString)
    }
}

/** Opens the about page of a signed-in user, as the home drawer does. */
fun openAbout(): Activity {
    // signIn comes first, so the launch inside fromDrawer reaches the home screen rather than
    // login.
    AppHost.signIn()
    return Screens.fromDrawer(R.id.nav_about)
}

/** Publishes a version of this app on the server in place of earlier ones ("prod" channel unless given). */
fun publish(versionCode: Long, download: String, size: Long, channel: String = "prod") {
    // Clearing first leaves this as the only release the server knows.
    AppHost.server.appReleases.clear()
    AppHost.server.appReleases += JsonObject().apply {
        // appId is read from the app's build settings.
        addProperty("appId", AppHost.component.buildSettings.get().nickname)
        addProperty("channel", channel)
        addProperty("versionCode", versionCode)
        // versionName follows the code, so code 2 gives "1.0.2".
        addProperty("versionName", "1.0.$versionCode")
        addProperty("forceUpgrade", false)
        addProperty("changelog", "Fixes")
        addProperty("url", "")
        addProperty("download", download)
        add("store", JsonObject())
        // size goes in as given; the update test passes the APK's real length.
        addProperty("size", size)
    }
}
