package com.garrozo.android.ui.message

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garrozo.android.awaitText
import com.garrozo.android.home
import com.garrozo.android.shown
import com.garrozo.android.swipeDelete
import com.garrozo.android.ui.R
import com.garrozo.android.ui.message.detail.MsgDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost
import stubs.server.ApiServer
import stubs.server.message

/** The message centre, a category of messages and a message's detail, with the server's messages. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server
    private val dao get() = AppHost.component.database.get().getMessageDao()
    private fun text(id: Int) = AppHost.app.getString(id)
    private fun row(id: String) = runBlocking { dao.getMessageById(id) }

    private fun alert(me: ApiServer.Account, title: String) =
        server.message(me.userId, "robot", "DEFAULT", title, "$title, in the kitchen", classification = "ALERT")

    /** Opens the message centre from the home screen's toolbar icon, as [me]. */
    private fun centre(me: ApiServer.Account) {
        (home(me).findViewById<View>(R.id.message)!!.parent as View).performClick()
        AppHost.next() as MsgCenterActivity
    }

    @Test
    fun theCentreListsTheServersAlertsAndDeletesOne() {
        val me = AppHost.signIn()
        alert(me, "Robot stuck")
        val low = alert(me, "Battery low")
        server.message(me.userId, "u0", "SHARE", "Device shared", "Ann shared a robot with you", mapOf("shareToken" to "t1"))
        centre(me)
        compose.awaitText("Robot stuck")
        assertTrue(compose.shown("Battery low") && compose.shown("1"))
        compose.swipeDelete("Battery low")
        compose.onNode(hasText(text(R.string.delete_desc)) and hasClickAction()).performClick()
        AppHost.await { !compose.shown("Battery low") }
        assertTrue(low !in server.state.messages)
        assertNull(row(low.messageId))
    }

    @Test
    fun openingAMessageShowsItAndMarksItRead() {
        val me = AppHost.signIn()
        val stuck = alert(me, "Robot stuck")
        centre(me)
        compose.awaitText("Robot stuck")
        compose.onNodeWithText("Robot stuck").performClick()
        AppHost.next() as MsgDetailActivity
        compose.awaitText("Robot stuck, in the kitchen")
        AppHost.await { stuck.read && row(stuck.messageId)!!.read }
        assertEquals(true, row(stuck.messageId)!!.read)
    }
}
