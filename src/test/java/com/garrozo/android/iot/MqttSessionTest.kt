/*
 * Follows one MQTT session through the app. Sign-in and launch lead to a broker connection under
 * the phone's client id, and logout from the account page, with its confirmation, disconnects it.
 * The test checks the broker's list of connected clients and its certificate subjects.
 */
package com.garrozo.android.iot

import com.google.android.material.navigation.NavigationView
import com.garrozo.android.Screens
import com.garrozo.android.ui.R
import com.garrozo.android.ui.account.AccountActivity
import com.garrozo.android.ui.home.HomeActivity
import identity.ClientIdProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost
import stubs.mqtt.Broker

/** With the user signed in, the app's MQTT session connects to the broker with the certificate the server issued; logout ends it. */
@RunWith(RobolectricTestRunner::class)
class MqttSessionTest {
    @Test
    fun sessionConnectsAndLogoutEndsIt() {
        val broker = Broker.shared
        // A signed-in user starts the app: the splash's token check resumes the session (a login starts it the same way).
        val me = AppHost.signIn()
        AppHost.launch()
        val home = AppHost.next() as HomeActivity
        // The test looks the session up in the broker by this id.
        val clientId = ClientIdProvider.getClientId(AppHost.app)
        AppHost.await { clientId in broker.connectedClients() }
        // CN=<user id> ties the certificate the client presented to the signed-in user.
        assertTrue("CN=${me.userId}" in broker.clientCertificates)

        // Logout: the drawer's account page, its logout button and the confirmation.
        home.findViewById<NavigationView>(R.id.drawer_navigation)!!.menu.performIdentifierAction(R.id.nav_user_account, 0)
        val account = AppHost.next() as AccountActivity
        Screens.click(account, account.getString(R.string.user_my_account_logout))
        // The confirmation may not be shown yet, so the OK click is retried until the node exists;
        // runCatching turns a missing node into a failed try.
        AppHost.await { runCatching { Screens.click(account, account.getString(R.string.btn_title_ok)) }.isSuccess }
        // The client leaving the broker's list shows that logout ended the session.
        AppHost.await { clientId !in broker.connectedClients() }
    }
}
