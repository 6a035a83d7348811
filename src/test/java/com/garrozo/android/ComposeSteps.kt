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
import com.garrozo.android.ui.R
import com.garrozo.android.ui.home.HomeActivity
import com.google.android.material.navigation.NavigationView
import stubs.AppHost
import stubs.server.ApiServer

/** Whether a node shows [text]. */
fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Runs the app until [text] shows. */
fun ComposeTestRule.awaitText(text: String) = AppHost.await { shown(text) }

/** Swipes the row that shows [text] to the left and presses the delete button that comes out at its end. */
fun ComposeTestRule.swipeDelete(text: String) {
    onNodeWithText(text).performTouchInput { swipe(center, center - Offset(400f, 0f)) }
    waitForIdle()
    val row = onNodeWithText(text).fetchSemanticsNode().boundsInRoot
    val buttons = onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
    onAllNodes(hasClickAction())[buttons.indices.filter { buttons[it].top < row.bottom && buttons[it].bottom > row.top }
        .maxBy { buttons[it].right }].performClick()
}

/** Starts the home screen of [me] and waits until it has loaded the user. */
fun home(me: ApiServer.Account): Activity = AppHost.start(Intent(AppHost.app, HomeActivity::class.java))
    .also { home -> AppHost.await { me.userName in AppHost.texts(home) } }

/** Starts the home screen of [me] and opens its drawer item [item]; returns home. */
fun homeThen(me: ApiServer.Account, item: Int): Activity = home(me).also {
    it.findViewById<NavigationView>(R.id.drawer_navigation)!!.menu.performIdentifierAction(item, 0)
    AppHost.next()
}
