/*
 * Tests the members screen of one device and the e-mail invitation reached from it, against the
 * stub server. The helpers must run in order: members opens ShareActivity from device management,
 * then invite opens InviteActivity and submits an address for lookup. The tests then check the
 * server's share map, its message list and its share-token table, or the error shown for an
 * unknown address.
 */
package com.garrozo.android.ui.device

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.garrozo.android.Screens
import com.garrozo.android.awaitText
import com.garrozo.android.swipeDelete
import com.garrozo.android.text
import com.garrozo.android.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost
import stubs.server.ApiServer

/** One device's members (ShareActivity) and the invitation by e-mail (InviteActivity). */
@RunWith(RobolectricTestRunner::class)
class SharingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server
    /**
     * A fresh account with a unique address on each call, so several accounts in one test never
     * collide.
     */
    private fun account() = server.createAccount("bob-${server.newToken().take(8)}@example.com", "secret123")

    /** Opens the members of [device] from device management, as its owner (the signed-in user). */
    private fun members(device: ApiServer.Device) {
        Screens.fromDrawer(R.id.nav_device_share)
        // Device rows are identified by the "ID: " text followed by the device id, which is unique
        // even when nicknames repeat.
        compose.awaitText("ID: ${device.deviceId}")
        compose.onNodeWithText("ID: ${device.deviceId}").performClick()
        // The cast fails the test unless the screen opened next is ShareActivity.
        AppHost.next() as ShareActivity
    }

    /** From the members, the invitation of [email]: looked up, then sent if the user is found. */
    private fun invite(email: String) {
        compose.onNodeWithText(text(R.string.dialog_button_invite)).performClick()
        // The cast fails the test unless the invite button opened InviteActivity.
        AppHost.next() as InviteActivity
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNodeWithText(text(R.string.share_inviteBotton)).performClick()
    }

    @Test
    fun anInvitationMakesAPendingShareForTheInvitedUser() {
        val me = AppHost.signIn()
        val bob = account()
        val robot = server.addDevice(me, "Kitchen robot")
        members(robot)
        invite(bob.email)
        compose.awaitText(bob.userName)
        // Once the user is found, more than one node carries the invite label, and the last of
        // them is the one that sends the invitation.
        compose.onAllNodesWithText(text(R.string.dialog_button_invite)).onLast().performClick()
        AppHost.await { robot.shares[bob.userId] == "Pending" }
        // Exactly one message must go to the invited user; single throws on none or on more than
        // one.
        val message = server.state.messages.single { it.toUserId == bob.userId }
        assertEquals("SHARE", message.messageType)
        // The message's shareToken extra must map, in the server's token table, to the pair of
        // this device and the invited user.
        assertEquals(robot.deviceId to bob.userId, server.state.shareTokens[message.extras["shareToken"]])
    }

    @Test
    fun anUnknownEmailIsRefused() {
        val me = AppHost.signIn()
        val robot = server.addDevice(me, "Kitchen robot")
        members(robot)
        invite("nobody-${server.newToken().take(8)}@example.com")
        // An address with no account shows the not-found error, and no share entry is created.
        compose.awaitText(text(R.string.mz_error_type_ud_not_found))
        assertTrue(robot.shares.isEmpty())
    }

    @Test
    fun removingAMemberReachesTheServer() {
        val me = AppHost.signIn()
        val bob = account()
        // The accepted share is written straight into the server's record before the screen loads,
        // so the member appears without any invitation step.
        val robot = server.addDevice(me, "Kitchen robot").apply { shares[bob.userId] = "Accepted" }
        members(robot)
        compose.awaitText(bob.userName)
        compose.swipeDelete(bob.userName)
        compose.onNodeWithText(text(R.string.btn_title_ok)).performClick()
        // The server lists a call when it arrives; the share is gone once the call is served.
        AppHost.await { !robot.shares.containsKey(bob.userId) }
        // The server records each call as its method and path, so this checks which endpoint the
        // removal used.
        assertTrue("DELETE /user-device/device/sharing" in server.calls)
    }
}
