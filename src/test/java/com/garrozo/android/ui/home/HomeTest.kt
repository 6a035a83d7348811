/*
 * Tests the home screen in Robolectric against the stub server. The list must show the user's
 * robots, show a robot added on the server after a pull, and remove a robot on screen and on the
 * server after a swipe and a confirmation. Each drawer entry and home button must start its own
 * activity. After recreations, the notification prompt must appear exactly once, and its negative
 * button must store the refusal in preferences. The pull helper reads the refresh layout's private
 * listener by reflection and calls it directly.
 */
package com.garrozo.android.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrozo.android.ui.R
import com.garrozo.android.ui.about.AboutActivity
import com.garrozo.android.ui.account.AccountActivity
import com.garrozo.android.ui.config.mode.ModeActivity
import com.garrozo.android.ui.device.ManagerActivity
import com.garrozo.android.ui.feedback.FeedbackActivity
import com.garrozo.android.ui.message.MsgCenterActivity
import com.garrozo.android.ui.setting.SettingActivity
import com.garrozo.android.ui.widget.dialog.ConfirmDialogFragment
import com.google.android.material.navigation.NavigationView
import com.yanzhenjie.recyclerview.SwipeMenuLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.AppHost

/** The home screen: the user's robots from the server, pull to refresh, swipe to delete, and its entries. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val server = AppHost.server

    private fun home() = AppHost.start(Intent(AppHost.app, HomeActivity::class.java))

    /** A pull on the list: the refresh layout calls its listener (its spinner's animation, which does so after a pull, does not run here). */
    private fun pull(layout: SwipeRefreshLayout) = (SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        .apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun theListShowsTheServersRobotsRefreshesAndDeletesBySwipe() {
        val me = AppHost.signIn()
        val kitchen = server.addDevice(me, "Kitchen robot")
        val home = home()
        AppHost.await { "Kitchen robot" in AppHost.texts(home) }
        // This robot exists only on the server after the list has loaded, so it can appear only
        // through the refresh that the pull starts.
        server.addDevice(me, "Hall robot")
        pull(home.findViewById(R.id.device_refresh)!!)
        AppHost.await { "Hall robot" in AppHost.texts(home) }

        // Row 0 must be the Kitchen robot, since deleting it is expected to make that name
        // disappear.
        val row = home.findViewById<SwipeRecyclerView>(R.id.home_devices_rv)!!.findViewHolderForAdapterPosition(0)!!.itemView
        (row as SwipeMenuLayout).smoothOpenRightMenu()
        // The first child of the opened right menu is the delete action; its click shows the
        // confirmation dialog whose confirm view is pressed next.
        row.findViewById<ViewGroup>(R.id.swipe_right)!!.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm)!!.performClick()
        AppHost.await { "Kitchen robot" !in AppHost.texts(home) }
        // The deletion must reach the server too, not only the list on screen.
        assertFalse(server.devices.containsKey(kitchen.deviceId))
    }

    @Test
    fun eachEntryOpensItsScreen() {
        AppHost.signIn()
        val home = home()
        val drawer = home.findViewById<NavigationView>(R.id.drawer_navigation)!!.menu
        // Each pair is an action that opens one entry and the activity class that action must
        // start.
        val entries = listOf<Pair<() -> Any, Class<*>>>(
            { drawer.performIdentifierAction(R.id.nav_user_account, 0) } to AccountActivity::class.java,
            { drawer.performIdentifierAction(R.id.nav_device_share, 0) } to ManagerActivity::class.java,
            { drawer.performIdentifierAction(R.id.nav_settings, 0) } to SettingActivity::class.java,
            { drawer.performIdentifierAction(R.id.nav_feedback, 0) } to FeedbackActivity::class.java,
            { drawer.performIdentifierAction(R.id.nav_about, 0) } to AboutActivity::class.java,
            { home.findViewById<View>(R.id.home_add_btn)!!.performClick() } to ModeActivity::class.java,
            { (home.findViewById<View>(R.id.message)!!.parent as View).performClick() } to MsgCenterActivity::class.java,
        )
        entries.forEach { (open, screen) ->
            open()
            assertEquals(screen.name, shadowOf(AppHost.app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theNotificationPromptIsShownOnceAgainWhenTheScreenIsRecreated() {
        AppHost.signIn()
        val home = AppHost.unstick().let { Robolectric.buildActivity(HomeActivity::class.java).setup() }
        // singleOrNull makes the prompt null when more than one ConfirmDialogFragment is present,
        // so a restored copy that failed to close itself would stop the wait from succeeding.
        fun prompt() = home.get().supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>()
            .singleOrNull()?.takeIf { it.dialog?.isShowing == true }
        // Asked once and not granted: the next start explains first.
        home.recreate()
        AppHost.await { prompt() != null }
        // As on a rotation: the shown prompt is made anew from its class, and the screen asks anew.
        home.recreate()
        AppHost.await { prompt() != null }
        (prompt()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.await { home.get().spUtils.prefs.getBoolean("rejectNotification", false) }
    }
}
