package com.garrozo.android.ui.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.garrozo.android.ui.home.HomeActivity
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** E-mail and password login from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun logsInAndOpensHome() {
        val me = AppHost.server.createAccount("ann@example.com", "secret123")
        AppHost.component.appConfig.get().setSsid("US")
        open(LoginActivity::class.java)
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(me.email)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("secret123")
        compose.onNodeWithText("Log in").performClick()
        AppHost.next() as HomeActivity
        val session = AppHost.component.sessionStore.get()
        assertEquals(me.userId, AppHost.server.accessTokens[session.getAccessToken()])
        assertEquals(me.userId, AppHost.component.accountService.get().getRegionName())
    }

    @Test
    fun badEmailEmptyOrWrongPasswordStayOnLogin() {
        AppHost.server.createAccount("bob@example.com", "secret123")
        AppHost.component.appConfig.get().setSsid("US")
        open(LoginActivity::class.java)
        fun login(email: String, password: String, toast: String) {
            compose.onAllNodes(hasSetTextAction())[0].performTextClearance()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput(email)
            compose.onAllNodes(hasSetTextAction())[1].performTextClearance()
            if (password.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
            compose.onNodeWithText("Log in").performClick()
            AppHost.await { ShadowToast.getTextOfLatestToast()?.toString() == toast }
        }
        login("bob@example", "secret123", "Please enter a valid email address")
        login("bob@example.com", "", "Please enter your password")
        login("bob@example.com", "secret124", "wrong e-mail or password")
        assertNull(AppHost.component.sessionStore.get().getAccessToken())
        assertNull(shadowOf(AppHost.app).nextStartedActivity)
    }
}
