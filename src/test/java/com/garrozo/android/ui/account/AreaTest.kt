package com.garrozo.android.ui.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.config.RegionSyncHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost

/** Choosing the country or region from the login screen. */
@RunWith(RobolectricTestRunner::class)
class AreaTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun chosenAreaIsSavedAndShownOnLogin() {
        val login = open(LoginActivity::class.java)
        compose.onNodeWithText("Select your country or region").performClick()
        val select = openedOver(login) as SelectAreaActivity
        compose.waitUntil(15_000) { "France" in AppHost.texts(select) }
        compose.onNode(hasSetTextAction()).performTextInput("ger")
        compose.onNodeWithText("France").assertDoesNotExist()
        compose.onNodeWithText("Germany").performClick()
        compose.onNodeWithText("Confirm").performClick()
        assertTrue(select.isFinishing)
        val store = AppHost.component.appConfig.get()
        assertEquals("DE", store.getRegion())
        assertEquals("eu", store.getProvisionState().host)
        assertEquals(AppHost.server.let { "http://localhost:${it.port}/" }, store.getProvisionState().baseUrl)
        assertEquals("eu", RegionSyncHelper.getInstance().region.name)
        // The change-area message brings the choice to the login screen.
        compose.waitUntil(15_000) { "Germany" in AppHost.texts(login) }
    }
}
