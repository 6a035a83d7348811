/*
 * Checks that a Wi-Fi network typed into the app's settings is stored for the signed-in user, has
 * its password replaced, and is then deleted, all under Robolectric. The test signs in through
 * AppHost, opens settings from the drawer, and follows into the Wi-Fi activity with AppHost.next.
 * After that it acts only through the Compose UI and checks the outcome in the Wi-Fi DAO. Each
 * step waits with AppHost.await, which runs the app's main looper until the DAO shows the expected
 * rows.
 */
package com.garrozo.android.ui.wifi

import com.garrozo.android.ui.R
import com.garrozo.android.Screens
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import com.garrozo.android.core.domain.WifiRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** The saved Wi-Fi list: a network is added, its password changed, and it is deleted. */
@RunWith(RobolectricTestRunner::class)
class WifiTest {
    /**
     * composeRule first unsticks Compose's main dispatcher left over from earlier tests, then
     * makes an empty rule that attaches to whatever activity AppHost starts.
     */
    @get:Rule val compose = AppHost.composeRule()

    @Test
    fun recordIsAddedChangedAndDeleted() {
        val me = AppHost.signIn()
        val dao = AppHost.component.database.get().getWifiDao()
        // Reads this user's rows afresh on each call; runBlocking lets await's plain predicate
        // call the suspending DAO.
        fun saved() = runBlocking { dao.findByUid(me.userId) }
        Screens.fromDrawer(R.id.nav_settings)
        compose.onNodeWithText("Wi-Fi").performClick()
        // The Wi-Fi entry starts another activity, and next creates it so that its screen is the
        // one the rule acts on.
        AppHost.next()

        compose.onNodeWithContentDescription("Add Wi-Fi").performClick()
        // Fields are told apart only by their order on screen: the first editable field takes the
        // SSID and the second the password.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("HomeNet")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("password1")
        compose.onNodeWithText("Save").performClick()
        AppHost.await { saved().isNotEmpty() }
        // Exactly one row is expected, keyed by this user's id and holding the typed SSID and
        // password.
        assertEquals(listOf(WifiRecord(me.userId, "HomeNet", "password1")), saved())

        compose.onNodeWithText("HomeNet").performClick()
        // Index 1 is again the password field; performTextReplacement clears the old password
        // before typing the new one.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("password2")
        compose.onNodeWithText("Save").performClick()
        AppHost.await { saved().firstOrNull()?.password == "password2" }

        // A swipe reveals the row's delete button at its end; the dialog confirms.
        compose.onNodeWithText("HomeNet").performTouchInput { swipeLeft() }
        // The click lands 24 dp past the right edge of the row's text, at its vertical centre,
        // where the swipe uncovered the delete button.
        compose.onNodeWithText("HomeNet").performTouchInput { click(Offset(width + 24.dp.toPx(), centerY)) }
        compose.onNodeWithText("OK").performClick()
        AppHost.await { saved().isEmpty() }
    }
}
