/*
 * Tests push handling: a new FCM token is bound on the server to the signed-in user and this
 * phone's JPush registration id, and pushes the server sends then update the local message table,
 * post a notification, and update home. A session must be set up before alerts are raised, because
 * the server only reaches phones it has a registration for. Do-not-disturb is checked by writing
 * an open window directly into the server state.
 */
package com.garrozo.android.ui.message

import android.app.NotificationManager
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import cn.jpush.android.api.JPushInterface
import com.garrozo.android.alert
import com.garrozo.android.framework.push.firebase.MyFirebaseMessagingService
import com.garrozo.android.home
import com.garrozo.android.ui.R
import com.garrozo.android.ui.home.HomeActivity
import com.google.gson.JsonObject
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.AppHost
import stubs.server.ApiServer
import stubs.server.unshare

/** The phone's push token bound to the user, and a push arriving from the server through the push service. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server
    /**
     * The phone's JPush registration id is the key under which the server stores its push binding.
     */
    private val phone get() = JPushInterface.getRegistrationID(AppHost.app)
    /**
     * The notifications the app has posted, read through the shadow notification manager.
     */
    private val notifications get() = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Starts home as [me]; FCM hands the app a new token, which the app binds to [me] for this phone. */
    private fun session(me: ApiServer.Account) = run {
        // A kept session holds the user as well, as the login left it.
        runBlocking { AppHost.component.accountService.get().fetchCurrentUser() }
        home(me)
    }.also {
        // Creates the FCM service and hands it a new token, as FCM would.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-${me.userId}")
        // The binding maps this phone to the pair of user id and token.
        AppHost.await { server.pushRegistrations[phone] == me.userId to "fcm-${me.userId}" }
    }

    @Test
    fun aPushRefreshesTheTableAndNotifiesExceptDuringDoNotDisturb() {
        val me = AppHost.signIn()
        val home = session(me)
        val dao = AppHost.component.database.get().getMessageDao()
        val stuck = alert(me, "Robot stuck")
        // The row is stored and the notification posted as separate steps, so the test waits for
        // both.
        AppHost.await { runBlocking { dao.getMessageById(stuck.messageId) } != null && notifications.isNotEmpty() }
        val shown = notifications.single()
        assertEquals("message_center", shown.channelId)
        // Tapping the notification opens HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // The home's unread badge follows the table.
        AppHost.await { home.findViewById<View>(R.id.new_icon)!!.visibility == View.VISIBLE }

        // Do-not-disturb open from an hour ago to an hour from now: the table is refreshed, with no notification.
        val now = LocalTime.now().withSecond(0).withNano(0)
        server.state.disturbSettings[me.userId] = JsonObject().apply {
            addProperty("noDisturbType", "OPEN"); addProperty("startTime", "${now.minusHours(1)}"); addProperty("endTime", "${now.plusHours(1)}")
        }
        val low = alert(me, "Battery low")
        // The table still receives the new message.
        AppHost.await { runBlocking { dao.getMessageById(low.messageId) } != null }
        // No second notification was posted; the count stays at the first alert's one.
        assertEquals(1, notifications.size)
    }

    @Test
    fun aPushThatEndsAShareReloadsTheHomeList() {
        val me = AppHost.signIn()
        val owner = server.createAccount("owner-${server.newToken().take(8)}@example.com", "secret123")
        // An accepted share is seeded directly, so the robot is already in the user's home list.
        val garden = server.addDevice(owner, "Garden robot").also { it.shares[me.userId] = "Accepted" }
        val home = session(me)
        AppHost.await { "Garden robot" in AppHost.texts(home) }
        // Ending the share with REMOVE_SHARE sends a push that makes home reload its list.
        server.unshare(garden, me.userId, "REMOVE_SHARE", owner)
        AppHost.await { "Garden robot" !in AppHost.texts(home) }
    }
}
