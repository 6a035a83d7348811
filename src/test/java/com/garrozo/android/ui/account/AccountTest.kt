/*
 * Signs a user in on the stub server, opens the account page and checks three flows against the
 * server's own records. A rename shows the new name and stores it. Logging out clears the local
 * access token but keeps the server account. Deleting removes the account, then lands on login.
 */
package com.garrozo.android.ui.account

import com.garrozo.android.Screens
import com.garrozo.android.Screens.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** The account page, opened signed in: the user from the server, rename, log out, delete. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Test
    fun renameShowsTheServersNewName() {
        val me = AppHost.signIn()
        val page = open(AccountActivity::class.java)
        // Waiting for the e-mail to appear makes sure the user has loaded before the name shown
        // beside it is clicked.
        AppHost.await { me.email in AppHost.texts(page) }
        Screens.click(page, me.userName)
        Screens.type(page, 0, "Ann")
        Screens.click(page, "Save")
        AppHost.await { "Ann" in AppHost.texts(page) }
        assertEquals("Ann", me.userName)
    }

    @Test
    fun logoutEndsTheSessionOnlyHere() {
        val me = AppHost.signIn()
        val page = open(AccountActivity::class.java)
        Screens.click(page, "Log out")
        Screens.click(page, "OK")
        AppHost.next() as LoginActivity
        assertTrue(page.isFinishing)
        assertNull(AppHost.component.sessionStore.get().getAccessToken())
        // The server's record is still the same account, so logout ended only the local session
        // and deleted nothing remotely.
        assertEquals(me, AppHost.server.accounts[me.email])
    }

    @Test
    fun deleteRemovesTheAccountThenLogsOut() {
        val me = AppHost.signIn()
        val page = open(AccountActivity::class.java)
        Screens.click(page, "Delete account")
        Screens.click(page, "OK")
        AppHost.next() as LoginActivity
        assertNull(AppHost.server.accounts[me.email])
        assertNull(AppHost.component.sessionStore.get().getAccessToken())
    }
}
