/*
 * Drives the app from a cold launch through AppHost, whose launch and next calls return the
 * started activity and then the one it opens. Each test sets up the server and account state
 * before launch, so the first screens already see it.
 */
package com.garrozo.android

import androidx.recyclerview.widget.RecyclerView
import com.garrozo.android.ui.R
import com.garrozo.android.ui.SplashActivity
import com.garrozo.android.ui.account.LoginActivity
import com.garrozo.android.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** The launcher activity sends a new user to the login screen and a logged-in user to the home screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun newUserLandsOnLogin() {
        assertTrue(AppHost.launch() is SplashActivity)
        val login = AppHost.next() as LoginActivity
        // The register label is read from the app's own strings, so the check does not depend on
        // the language.
        assertTrue(login.getString(R.string.login_register) in AppHost.texts(login))
    }

    @Test
    fun loggedInUserLandsOnHome() {
        // signIn returns the account, and addDevice ties the robot to it before the app starts.
        val me = AppHost.signIn()
        AppHost.server.addDevice(me, "Kitchen robot")
        AppHost.launch()
        val home = AppHost.next() as HomeActivity
        // The drawer's user (users/self) and the robot list (app/devices) come from the server.
        AppHost.await { AppHost.texts(home).containsAll(listOf(me.userName, "Kitchen robot")) }
        // Exactly one row for the one device added shows that the list has no extra or repeated
        // entries.
        assertEquals(1, home.findViewById<RecyclerView>(R.id.home_devices_rv)!!.adapter!!.itemCount)
    }
}
