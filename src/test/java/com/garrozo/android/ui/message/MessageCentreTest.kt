/*
 * Tests the message centre, a category's list and a message's detail against the stub server and
 * the local message table. Messages are seeded on the server with the alert and message helpers,
 * then the centre is opened from home's toolbar icon. Each change is checked in two places: the
 * server's message list and the table row read through the DAO. Reading a category marks its
 * messages read on both sides, and deleting removes them from both.
 */
package com.garrozo.android.ui.message

import android.view.View
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garrozo.android.alert
import com.garrozo.android.awaitText
import com.garrozo.android.home
import com.garrozo.android.shown
import com.garrozo.android.swipeDelete
import com.garrozo.android.text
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
import stubs.server.share

/** The message centre, a category of messages and a message's detail, with the server's messages. */
@RunWith(RobolectricTestRunner::class)
class MessageCentreTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server
    /**
     * A getter, so the DAO is resolved from the component on every use.
     */
    private val dao get() = AppHost.component.database.get().getMessageDao()
    /**
     * Blocks on the suspend lookup, and gives null once the row is deleted.
     */
    private fun row(id: String) = runBlocking { dao.getMessageById(id) }

    /** Opens the message centre from the home screen's toolbar icon, as [me]. */
    private fun centre(me: ApiServer.Account) {
        (home(me).findViewById<View>(R.id.message)!!.parent as View).performClick()
        // The cast fails the test unless the toolbar icon opened MsgCenterActivity.
        AppHost.next() as MsgCenterActivity
    }

    @Test
    fun theCentreListsTheServersAlertsAndDeletesOne() {
        val me = AppHost.signIn()
        alert(me, "Robot stuck")
        val low = alert(me, "Battery low")
        // A SHARE message from another sender, counted in the system category rather than listed
        // among the alerts.
        server.message(me.userId, "u0", "SHARE", "Device shared", "Ann shared a robot with you", mapOf("shareToken" to "t1"))
        centre(me)
        compose.awaitText("Robot stuck")
        assertTrue(compose.shown("Battery low"))
        // The system category's row counts its unread message, the share.
        compose.onNode(hasText(text(R.string.msg_type_system)) and hasClickAction()).assert(hasText("1"))
        compose.swipeDelete("Battery low")
        compose.onNode(hasText(text(R.string.delete_desc)) and hasClickAction()).performClick()
        AppHost.await { !compose.shown("Battery low") }
        // The deleted message is gone from the server's list, and the next check shows it gone
        // from the local table as well.
        assertTrue(low !in server.state.messages)
        assertNull(row(low.messageId))
    }

    @Test
    fun aCategoryIsMarkedReadAndItsSelectionDeleted() {
        val me = AppHost.signIn()
        val welcome = server.message(me.userId, "u0", "DEFAULT", "Welcome", "Welcome to Garrozo")
        val terms = server.message(me.userId, "u0", "DEFAULT", "Terms updated", "Read the new terms")
        centre(me)
        // Messages of type DEFAULT are listed under the system category.
        compose.onNodeWithText(text(R.string.msg_type_system)).performClick()
        AppHost.next()
        compose.awaitText("Terms updated")
        // Just opening the category marks both messages read on the server and in the local table.
        AppHost.await { welcome.read && terms.read && row(welcome.messageId)!!.read }
        // The edit icon, then select all (the same icon), then the delete bar once enabled, and its dialog.
        val edit = compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst()
        edit.performClick()
        AppHost.await { compose.shown(text(R.string.msg_delete_title)) }
        // The same icon clicked again selects all the listed messages.
        edit.performClick()
        val bar = hasText(text(R.string.msg_delete_title)) and hasClickAction() and isEnabled()
        // The delete bar is enabled only once something is selected, so the test waits until an
        // enabled one exists.
        AppHost.await { compose.onAllNodes(bar).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(bar).performClick()
        // With the confirmation dialog open, the last node with the delete label is the dialog's
        // button.
        compose.onAllNodes(hasText(text(R.string.delete_desc)) and hasClickAction()).onLast().performClick()
        AppHost.await { server.state.messages.none { it.toUserId == me.userId } }
        // The local rows are removed too, not only the server's messages.
        AppHost.await { row(terms.messageId) == null && row(welcome.messageId) == null }
    }

    @Test
    fun aShareMessageIsAcceptedFromTheSystemCategory() {
        val me = AppHost.signIn()
        val owner = server.createAccount("owner-${server.newToken().take(8)}@example.com", "secret123")
        val garden = server.addDevice(owner, "Garden robot").also { server.share(it, me) }
        centre(me)
        compose.onNodeWithText(text(R.string.msg_type_system)).performClick()
        AppHost.next()
        // The share message's text is built from the owner's user name and the device name.
        compose.awaitText("${owner.userName} shared Garden robot with you")
        compose.onNode(hasText(text(R.string.msg_share_accept)) and hasClickAction()).performClick()
        // Accepting from the message sets this user's share on the device to "Accepted" on the
        // server.
        AppHost.await { garden.shares[me.userId] == "Accepted" }
    }

    @Test
    fun openingAMessageShowsItAndMarksItRead() {
        val me = AppHost.signIn()
        val stuck = alert(me, "Robot stuck")
        centre(me)
        compose.awaitText("Robot stuck")
        compose.onNodeWithText("Robot stuck").performClick()
        AppHost.next() as MsgDetailActivity
        // The detail screen shows the message body, not only its title.
        compose.awaitText("Robot stuck, in the kitchen")
        AppHost.await { stuck.read && row(stuck.messageId)!!.read }
        assertEquals(true, row(stuck.messageId)!!.read)
    }
}
