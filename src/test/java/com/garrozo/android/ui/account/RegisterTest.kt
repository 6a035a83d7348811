package com.garrozo.android.ui.account

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.garrozo.android.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** Registering by e-mail, as the consent page opens it: code, password rules, then home. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val email = "new${System.nanoTime()}@example.com"
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    private lateinit var screen: Activity
    private fun mails() = AppHost.server.mails[email].orEmpty()

    @Before
    fun openRegister() {
        AppHost.component.appConfig.get().setSsid("US")
        screen = open(RegisterActivity::class.java)
    }

    @Test
    fun registersWithTheMailedCodeThenLogsIn() {
        field(0).performTextInput(email)
        compose.onNodeWithText("Get code").performClick()
        compose.waitUntil(15_000) { mails().isNotEmpty() }
        // While the 60 s countdown runs, no other code is sent.
        compose.onNodeWithText("(s)", substring = true).performClick()
        compose.waitForIdle()
        assertEquals(1, mails().size)
        field(1).performTextInput(mails().last().takeLast(6))
        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(15_000) { AppHost.texts(screen).contains("Sign up") }

        fun submit(password: String, confirm: String, toast: String?) {
            field(0).performTextClearance(); field(0).performTextInput(password)
            field(1).performTextClearance(); field(1).performTextInput(confirm)
            compose.onNodeWithText("Sign up").performClick()
            if (toast != null) compose.waitUntil(15_000) { toast() == toast }
        }
        submit("abcdef", "abcdef", "Use 6 to 16 characters with at least two of letters, numbers and symbols")
        submit("abc123", "abc124", "The passwords do not match")
        submit("abc123", "abc123", null)
        AppHost.next() as HomeActivity
        val account = AppHost.server.accounts[email]!!
        assertEquals("abc123" to "US", account.password to account.country)
        assertEquals(account.userId, AppHost.server.accessTokens[AppHost.component.sessionStore.get().getAccessToken()])
    }

    @Test
    fun badEmailOrWrongCodeStopsAtTheFirstStep() {
        field(0).performTextInput("new@example")
        compose.onNodeWithText("Get code").performClick()
        compose.waitUntil(15_000) { toast() == "Please enter a valid email address" }
        field(0).performTextClearance(); field(0).performTextInput(email)
        compose.onNodeWithText("Get code").performClick()
        compose.waitUntil(15_000) { mails().isNotEmpty() }
        field(1).performTextInput("12345")
        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(15_000) { toast() == "verification code is wrong" }
        assertTrue(AppHost.texts(screen).contains("Next"))
        assertNull(AppHost.server.accounts[email])
    }
}
