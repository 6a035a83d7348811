/*
 * Exercises the device management screen against the stub server: renaming and deleting the user's
 * own robots, and accepting or refusing robots another account shared with them. Each test seeds
 * the server first, signs in, opens the screen from the drawer, drives the Compose UI, and then
 * checks the server's records. UI work is asynchronous, so visible changes are awaited before
 * anything on the server is asserted.
 */
package com.garrozo.android.ui.device

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.garrozo.android.Screens
import com.garrozo.android.awaitText
import com.garrozo.android.home
import com.garrozo.android.shown
import com.garrozo.android.swipeDelete
import com.garrozo.android.text
import com.garrozo.android.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost
import stubs.server.share

/** Device management: my devices (rename, delete) and the devices shared with me (accept, refuse). */
@RunWith(RobolectricTestRunner::class)
class DeviceManagementTest {
    /**
     * An empty Compose rule, because the activities under test are launched by the app's own
     * navigation rather than by the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server

    /**
     * Creates a second account, gives it a device named [name], shares that device with [me], and
     * returns the device. The token suffix keeps each owner's address distinct.
     */
    private fun sharedByAnother(me: stubs.server.ApiServer.Account, name: String) =
        server.addDevice(server.createAccount("owner-${server.newToken().take(8)}@example.com", "secret123"), name)
            .also { server.share(it, me) }

    @Test
    fun renameAndDeleteReachTheServerAndTheList() {
        val me = AppHost.signIn()
        val kitchen = server.addDevice(me, "Kitchen robot")
        val hall = server.addDevice(me, "Hall robot")
        Screens.fromDrawer(R.id.nav_device_share)
        compose.awaitText("Kitchen robot")
        compose.onNodeWithText("Kitchen robot").performClick()
        // The rename dialog's text field is the only node with a set-text action, so it is found
        // that way. It is cleared first so the new name replaces the old one rather than being
        // appended to it.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Cellar robot")
        compose.onNodeWithText(text(R.string.btn_title_ok)).performClick()
        compose.awaitText("Cellar robot")
        // The server's device record itself carries the new nickname, so the rename reached the
        // server and did not only change the list.
        assertEquals("Cellar robot", kitchen.nickname)

        compose.swipeDelete("Hall robot")
        compose.onNodeWithText(text(R.string.btn_title_ok)).performClick()
        // The row must disappear from the list before the server's device map is checked.
        AppHost.await { !compose.shown("Hall robot") }
        assertFalse(server.devices.containsKey(hall.deviceId))
    }

    @Test
    fun acceptingAShareMovesTheDeviceIntoTheUsersList() {
        val me = AppHost.signIn()
        val garden = sharedByAnother(me, "Garden robot")
        // Home is started as [me] here and handed to the drawer navigation, so its robot list can
        // be watched after the share is accepted.
        val home = home(me)
        Screens.fromDrawer(R.id.nav_device_share, home)
        compose.onNodeWithText(text(R.string.share_receive)).performClick()
        compose.awaitText("Garden robot")
        compose.onNodeWithText(text(R.string.msg_share_accept)).performClick()
        compose.awaitText(text(R.string.share_accepted))
        // A device's shares map is keyed by user id and holds a status string. Accepting turns
        // this user's entry into "Accepted".
        assertEquals("Accepted", garden.shares[me.userId])
        AppHost.await { "Garden robot" in AppHost.texts(home) }
    }

    @Test
    fun deletingAPendingShareRefusesIt() {
        val me = AppHost.signIn()
        val garden = sharedByAnother(me, "Garden robot")
        Screens.fromDrawer(R.id.nav_device_share)
        compose.onNodeWithText(text(R.string.share_receive)).performClick()
        compose.awaitText("Garden robot")
        compose.swipeDelete("Garden robot")
        compose.onNodeWithText(text(R.string.btn_title_ok)).performClick()
        AppHost.await { !compose.shown("Garden robot") }
        // Refusing a pending share only drops this user's entry. The owner's device stays on the
        // server.
        assertFalse(garden.shares.containsKey(me.userId))
        assertEquals(true, server.devices.containsKey(garden.deviceId))
    }
}
