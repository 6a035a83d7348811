/*
 * Signs in, breaks the session on the stub server, then opens the account page so an authenticated
 * call is made. When only the access token is removed, a refresh must store a new access and
 * refresh token, both mapped to the user. When both token maps are cleared, the app must end at
 * login with no stored token.
 */
package com.garrozo.android.ui.account

import com.garrozo.android.Screens.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** An expired access token: refreshed once and the call retried, or, if the refresh fails, back to login. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        val me = AppHost.signIn()
        val session = AppHost.component.sessionStore.get()
        AppHost.server.accessTokens.remove(session.getAccessToken())
        // The old refresh token is kept to show the refresh replaced it rather than reusing it.
        val spent = session.getRefreshToken()
        val page = open(AccountActivity::class.java)
        AppHost.await { me.email in AppHost.texts(page) }
        assertEquals(me.userId, AppHost.server.accessTokens[session.getAccessToken()])
        assertEquals(me.userId, AppHost.server.refreshTokens[session.getRefreshToken()])
        assertNotEquals(spent, session.getRefreshToken())
    }

    @Test
    fun failedRefreshClearsTheSessionAndOpensLogin() {
        AppHost.signIn()
        AppHost.server.accessTokens.clear()
        AppHost.server.refreshTokens.clear()
        open(AccountActivity::class.java)
        AppHost.next() as LoginActivity
        assertNull(AppHost.component.sessionStore.get().getAccessToken())
    }
}
