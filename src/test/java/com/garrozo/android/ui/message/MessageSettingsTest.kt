/*
 * Tests the push settings screen and the do-not-disturb screen. Each toggle or time pick is sent
 * to the server and, for do-not-disturb, also kept in the app's message repository. The first test
 * makes the server refuse a call and checks that the switch rolls back, so the UI matches the
 * server. The posts helper counts calls to a message-centre endpoint, which lets a test wait for a
 * specific request to happen.
 */
package com.garrozo.android.ui.message

import android.content.Intent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.garrozo.android.ui.R
import com.garrozo.android.ui.message.set.DisturbActivity
import com.garrozo.android.ui.message.set.MsgSetActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** The push switches and do-not-disturb, kept on the server and in the app's store. */
@RunWith(RobolectricTestRunner::class)
class MessageSettingsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server
    /**
     * A getter, so the repository is fetched from the component on every read.
     */
    private val settings get() = AppHost.component.msgRepository.get()
    /**
     * Counts POST calls recorded for one message-centre path.
     */
    private fun posts(path: String) = server.calls.count { it == "POST /message-center/api/v1/app2pro/messages/$path" }

    @Test
    fun aSwitchReachesTheServerAndRollsBackWhenTheServerRefuses() {
        val me = AppHost.signIn()
        AppHost.start(Intent(AppHost.app, MsgSetActivity::class.java))
        // Waits for the settings to load, so the first click toggles the loaded state rather than
        // a default.
        AppHost.await { server.calls.any { it.endsWith("messages/push-settings") } }
        val alerts = compose.onAllNodes(isToggleable()).onFirst()
        alerts.performClick()
        // The first toggle is the alert-notification switch, and one click turns it off on the
        // server.
        AppHost.await { server.state.pushSettings[me.userId]?.get("enableAlertNotification")?.asBoolean == false }

        // Calls to this path now fail on the stub server.
        server.outages += "/message-center/api/v1/app2pro/messages/push-settings"
        // The count before the click lets the test wait for this particular refused request.
        val sent = posts("push-settings")
        alerts.performClick()
        AppHost.await { posts("push-settings") > sent }
        // assertIsOff throws until the switch is back off, and runCatching turns that into the
        // condition the wait polls.
        AppHost.await { runCatching { alerts.assertIsOff() }.isSuccess }
        // The server still holds the value from before the refused request.
        assertEquals(false, server.state.pushSettings[me.userId]!!["enableAlertNotification"].asBoolean)
        server.outages.clear()
    }

    @Test
    fun doNotDisturbReachesTheServerAndTheStore() {
        val me = AppHost.signIn()
        AppHost.start(Intent(AppHost.app, DisturbActivity::class.java))
        // The first toggle on this screen switches do-not-disturb on.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The server's copy and the repository's copy are each awaited, since they are updated
        // separately.
        AppHost.await { server.state.disturbSettings[me.userId]?.get("noDisturbType")?.asString == "OPEN" }
        AppHost.await { settings.disturbSetting.noDisturbType == "OPEN" }
        // Switched on with the default hours, 23:00 to 07:00.
        val sent = server.state.disturbSettings[me.userId]!!
        assertEquals("23:00" to "07:00", sent["startTime"].asString to sent["endTime"].asString)
        assertEquals("23:00" to "07:00", settings.disturbSetting.startTime to settings.disturbSetting.endTime)
    }

    @Test
    fun aPickedStartTimeReachesTheServerAndTheStore() {
        val me = AppHost.signIn()
        AppHost.start(Intent(AppHost.app, DisturbActivity::class.java))
        compose.onNodeWithText(AppHost.app.getString(R.string.msg_pushSetting_nonPushStart)).performClick()
        // The hour wheel, pulled down from 23 to 18, and the sheet's confirm button.
        compose.onNodeWithText("23").performTouchInput { swipeDown(centerY, centerY + 200f) }
        // The sheet's confirm button carries the user_register_reset string.
        compose.onNodeWithText(AppHost.app.getString(R.string.user_register_reset)).performClick()
        // Waits until any do-not-disturb setting has been posted for the user.
        AppHost.await { server.state.disturbSettings[me.userId] != null }
        val sent = server.state.disturbSettings[me.userId]!!
        // Only the start time changes; the end time keeps its default.
        assertEquals("18:00" to "07:00", sent["startTime"].asString to sent["endTime"].asString)
        AppHost.await { settings.disturbSetting.startTime == "18:00" }
        assertEquals("07:00", settings.disturbSetting.endTime)
        // The page row shows the newly picked start time.
        compose.onNodeWithText("18:00").assertExists()
    }
}
