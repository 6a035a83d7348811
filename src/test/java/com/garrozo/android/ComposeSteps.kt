/*
 * Provides Compose test steps shared by the screen tests, built on AppHost's waiting and the
 * server it owns. They find text without failing when it is absent, wait for text, swipe a row to
 * delete it, open the home screen, look up strings and put an alert message for an account on the
 * server.
 */
package com.garrozo.android

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.garrozo.android.ui.home.HomeActivity
import stubs.AppHost
import stubs.server.ApiServer
import stubs.server.message

/** Whether a node shows [text]. */
fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Runs the app until [text] shows. */
fun ComposeTestRule.awaitText(text: String) = AppHost.await { shown(text) }

/** Swipes the row that shows [text] to the left and presses the delete button that comes out at its end. */
fun ComposeTestRule.swipeDelete(text: String) {
    // The swipe runs 400 px left from the row's centre.
    onNodeWithText(text).performTouchInput { swipe(center, center - Offset(400f, 0f)) }
    // waitForIdle lets the row settle in its swiped position before its bounds are read.
    waitForIdle()
    // The row and the buttons are both measured in root coordinates, so their bounds compare
    // directly.
    val row = onNodeWithText(text).fetchSemanticsNode().boundsInRoot
    val buttons = onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
    // Only clickable nodes that overlap the row vertically are kept, and the rightmost one wins.
    // For example, with the row spanning 100–180, a button spanning 110–170 and ending at 1080
    // beats one ending at 900. maxBy throws if nothing overlaps, and the index assumes both
    // fetches list the nodes in the same order.
    onAllNodes(hasClickAction())[buttons.indices.filter { buttons[it].top < row.bottom && buttons[it].bottom > row.top }
        .maxBy { buttons[it].right }].performClick()
}

/** Starts the home screen of [me] and waits until it has loaded the user. */
fun home(me: ApiServer.Account): Activity = AppHost.start(Intent(AppHost.app, HomeActivity::class.java))
    .also { home -> AppHost.await { me.userName in AppHost.texts(home) } }

/** The app's string [id]. */
fun text(id: Int): String = AppHost.app.getString(id)

/** A robot's alert [title] for [me], from the server. */
fun alert(me: ApiServer.Account, title: String) =
    AppHost.server.message(me.userId, "robot", "DEFAULT", title, "$title, in the kitchen", classification = "ALERT")
