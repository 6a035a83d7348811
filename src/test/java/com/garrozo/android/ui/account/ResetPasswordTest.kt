/*
 * Resets a password with the mailed code from two entry points, then checks the password the stub
 * server stores. The shared reset helper types the e-mail only when the screen lacks it, waits for
 * a mail, enters its last six characters, then submits new456 twice. From login, the reset screen
 * simply finishes. From the account page, the user is logged out, the local token is cleared and
 * the server keeps no access token for that user.
 */
package com.garrozo.android.ui.account

import android.app.Activity
import com.garrozo.android.Screens
import com.garrozo.android.Screens.open
import com.garrozo.android.Screens.openedOver
import com.garrozo.android.Screens.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** A forgotten password reset with the mailed code, from the login screen and from the account page. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    /** Asks for a code for [email] (typed in unless the screen has it), enters the mailed one, then the new password. */
    private fun reset(screen: Activity, email: String, typeEmail: Boolean) {
        if (typeEmail) Screens.type(screen, 0, email)
        Screens.click(screen, "Get code")
        // Waiting for the mail first keeps the non-null assertion below from failing on an address
        // with no list yet.
        AppHost.await { AppHost.server.mails[email].orEmpty().isNotEmpty() }
        Screens.type(screen, 1, AppHost.server.mails[email]!!.last().takeLast(6))
        Screens.click(screen, "Next")
        AppHost.await { "Reset" in AppHost.texts(screen) }
        Screens.type(screen, 0, "new456")
        Screens.type(screen, 1, "new456")
        Screens.click(screen, "Reset")
    }

    @Test
    fun fromLoginSetsTheNewPassword() {
        // The nanoTime suffix keeps the address clear of any other account on the server.
        val me = AppHost.server.createAccount("reset${System.nanoTime()}@example.com", "old123")
        AppHost.component.appConfig.get().setSsid("US")
        val login = open(LoginActivity::class.java)
        Screens.click(login, "Forgot password?")
        val screen = openedOver(login) as ResetPwdActivity
        reset(screen, me.email, typeEmail = true)
        AppHost.await { screen.isFinishing }
        assertEquals("new456", me.password)
    }

    @Test
    fun fromTheAccountPageLogsOut() {
        val me = AppHost.signIn()
        val page = open(AccountActivity::class.java)
        Screens.click(page, "Reset password")
        reset(openedOver(page), me.email, typeEmail = false)
        AppHost.next() as LoginActivity
        assertEquals("Password changed, please log in again", toast())
        assertEquals("new456", me.password)
        assertNull(AppHost.component.sessionStore.get().getAccessToken())
        assertTrue(AppHost.server.accessTokens.values.none { it == me.userId })
    }
}
