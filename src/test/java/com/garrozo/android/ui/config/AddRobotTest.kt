package com.garrozo.android.ui.config

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.config.AppConfig
import com.garrozo.android.core.domain.Product
import com.garrozo.android.text
import com.garrozo.android.ui.R
import com.garrozo.android.ui.config.mode.ModeActivity
import com.garrozo.android.ui.home.HomeActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.privivex.smart.model.ble.LeScanDevice
import java.net.InetAddress
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import stubs.AppHost
import stubs.robot.Robot

/** Adding a robot, from the add-device screen to the robot bound to the user on the server. */
@RunWith(RobolectricTestRunner::class)
class AddRobotTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val json = """{"productId":"0102030405060708","productName":"Garrozo R1","sn8":"R1","bigPic":"","smallPic":"",
        "productModel":"R1","connectProtocol":"ble","categoryCode":"robot","protoVersion":1,"ssidPre":"robot","guide":{
        "bt":[{"content":"Switch the robot on","picUrl":"","confirmText":"It is on"},{"content":"Hold its Wi-Fi key","picUrl":"","confirmText":"It blinks"}],
        "ap":[{"content":"Hold its Wi-Fi key 5 s","picUrl":"","confirmText":"It blinks"}]}}"""
    private val product = Gson().fromJson(json, Product::class.java)
    private val robot = Robot(product.id, "0a0b0c0d0e0f101112131415", "A4:C1:38:00:00:01", mapOf("Home" to "homepass1"), secure = true)
    private lateinit var me: stubs.server.ApiServer.Account

    @Before
    fun phone() {
        val app = AppHost.app
        AppHost.server.state.products[product.id] = JsonParser.parseString(json).asJsonObject
        me = AppHost.signIn()
        // The provisioning singletons of an earlier test's application are made again for this one.
        AppConfig.instance = AppConfig(app).apply { certDir = AppConfig.instance.certDir }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        wifi("Home", null)
    }

    @After
    fun robotOff() = robot.close()

    /** The phone is on the Wi-Fi [ssid] (2.4 GHz), whose DHCP gateway is [gateway]. */
    private fun wifi(ssid: String, gateway: InetAddress?) {
        val wifi = AppHost.app.getSystemService(WifiManager::class.java)!!
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) })
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = ssid; frequency = 2412; capabilities = "[WPA2-PSK]" }))
        if (gateway != null) shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { this.gateway = ByteBuffer.wrap(gateway.address.reversedArray()).int })
        shadowOf(AppHost.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        AppHost.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun config(bt: Boolean = true) = AppHost.start(
        Intent(AppHost.app, ConfigActivity::class.java).putExtra("model", product).putExtra("btConfig", bt))

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun bleSetUpBindsTheRobotToTheUser() {
        robot.advertise()
        AppHost.start(Intent(AppHost.app, ModeActivity::class.java))
        AppHost.await { shown(text(R.string.netconfig_discoverFound)) }
        // The robot's card (with its Add button) and the product's card of the list added by hand.
        assertEquals(2, compose.onAllNodesWithText("R1").fetchSemanticsNodes().size)
        compose.onNodeWithText(text(R.string.netconfig_add)).performClick()
        AppHost.next()
        password("homepass1")
        compose.onNodeWithText(text(R.string.robot_btn_next)).performClick()
        AppHost.await(30_000) { shown(text(R.string.robot_config_success_notice)) }
        // The bound robot is the user's, with its product (which the device list gives with its plug-in panel).
        assertTrue(AppHost.server.devices.values.any { it.ownerId == me.userId && it.sn == robot.uuid && it.productId == product.id })
        // The name step: the name goes to the server, then home.
        compose.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput("Kitchen") }
        compose.onNodeWithText(text(R.string.robot_btn_save)).performClick()
        // Compose runs as the test's clock goes: the saved name's state change goes home.
        AppHost.await { compose.waitForIdle(); shadowOf(AppHost.app).peekNextStartedActivity() != null }
        assertTrue(AppHost.next() is HomeActivity)
        assertTrue(AppHost.server.devices.values.any { it.sn == robot.uuid && it.nickname == "Kitchen" })
    }

    @Test
    fun aProductPickedByHandIsTheOnlyOneTheSetUpScansFor() {
        val other = json.replace("0102030405060708", "1112131415161718").replace("R1", "R2")
        AppHost.server.state.products["1112131415161718"] = JsonParser.parseString(other).asJsonObject
        AppHost.start(Intent(AppHost.app, ModeActivity::class.java))
        AppHost.await { shown("R2") }
        compose.onNodeWithText("R1").performClick()
        assertTrue(AppHost.next() is ConfigActivity)
        // The Bluetooth set-up takes the first robot found of these products.
        assertEquals(listOf(product.id), AppHost.component.configStore.get().products.map { it.id })
    }

    @Test
    fun scanRefusedFailsTheSetUp() {
        config()
        throughGuide()
        AppHost.await { shown("Home") }
        password("homepass1")
        shadowOf(AppHost.app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        compose.onNodeWithText(text(R.string.robot_btn_next)).performClick()
        // The scanner refuses at once: the set-up ends on the no-robot page.
        AppHost.await { compose.waitForIdle(); shown(text(R.string.no_ap_mode)) }
    }

    @Test
    fun apFirstOptionSetsUpAProductFromTheListByHotspot() {
        AppHost.component.appConfig.get().setAutoConnect(true) // developer option "首选Ap配网"
        AppHost.start(Intent(AppHost.app, ModeActivity::class.java))
        AppHost.await { shown("R1") }
        compose.onNodeWithText("R1").performClick()
        assertTrue(AppHost.next() is ConfigActivity)
        AppHost.await { shown("Hold its Wi-Fi key 5 s") }
    }

    @Test
    fun guideAdvancesStepByStep() {
        config()
        throughGuide { compose.onNodeWithText(text(R.string.robot_btn_next)).assertIsNotEnabled() }
    }

    @Test
    fun wifiPasswordShorterThan8IsRefused() {
        configWithScannedRobot()
        AppHost.await { shown("Home") }
        password("home123")
        compose.onNodeWithText(text(R.string.robot_btn_next)).assertIsNotEnabled()
        password("home1234")
        compose.onNodeWithText(text(R.string.robot_btn_next)).assertIsEnabled()
    }

    @Test
    fun hotspotSetUpBindsTheRobotToTheUser() {
        robot.openHotspot()
        config(bt = false)
        AppHost.await { shown("Hold its Wi-Fi key 5 s") }
        tick("It blinks")
        compose.onNodeWithText(text(R.string.robot_btn_next)).performClick()
        AppHost.await { shown(text(R.string.netconfig_selectWiFiHint)) && shown("Home") }
        password("homepass1")
        compose.onNodeWithText(text(R.string.robot_btn_next)).performClick()
        AppHost.await { shown(text(R.string.netconfig_ap_connect)) }
        // In the Wi-Fi settings the user joins the robot's hotspot and comes back.
        compose.onNodeWithText(text(R.string.netconfig_ap_connect)).performClick()
        wifi(robot.hotspot, robot.address)
        AppHost.await(30_000) { shown(text(R.string.robot_config_success_notice)) }
        assertTrue(AppHost.server.devices.values.any { it.ownerId == me.userId && it.sn == robot.uuid })
    }

    @Test
    fun robotFailingAStepShowsItsCodeAndItsLogIsWritten() {
        configWithScannedRobot()
        AppHost.await { shown("Home") }
        password("wrongpass")
        compose.onNodeWithText(text(R.string.robot_btn_next)).performClick()
        // The robot joined no Wi-Fi: the connect step failed with its code.
        AppHost.await(30_000) { shown(text(R.string.netconfig_connectFailed) + "(" + Robot.WRONG_PASSWORD + ")") }
        val logs = AppConfig.instance.certDir.listFiles { f -> f.name.endsWith(".log") }.orEmpty()
        assertTrue(logs.any { "join Home" in it.readText() })
        // Leaving it, the failure screen repeats the code beside the Wi-Fi that was sent.
        (compose.onAllNodes(hasClickAction())[0]).performClick()
        AppHost.await { shown(text(R.string.robot_connect_failed_code)) && shown("(${Robot.WRONG_PASSWORD})") }
    }

    /** Types the Wi-Fi password (a password saved for this Wi-Fi is shown first). */
    private fun password(value: String) = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.Password)).run {
        performTextClearance()
        performTextInput(value)
    }

    /** Goes through the guide's steps to the home Wi-Fi and its password; [onStep] runs on each step before its tick. */
    private fun throughGuide(onStep: () -> Unit = {}) {
        var previous = "-"
        for ((content, confirm) in listOf("Switch the robot on" to "It is on", "Hold its Wi-Fi key" to "It blinks")) {
            AppHost.await { shown(content) && !shown(previous) }
            onStep()
            tick(confirm)
            compose.onNodeWithText(text(R.string.robot_btn_next)).performClick()
            previous = content
        }
        // After the last step: the home Wi-Fi and its password.
        AppHost.await { shown(text(R.string.netconfig_selectWiFiHint)) && !shown(previous) }
    }

    /** Ticks the checkbox beside a guide step's confirmation. */
    private fun tick(confirm: String) {
        val y = compose.onNodeWithText(confirm).fetchSemanticsNode().boundsInRoot.center.y
        val boxes = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        boxes[boxes.fetchSemanticsNodes().indexOfFirst { y in it.boundsInRoot.top..it.boundsInRoot.bottom }].performClick()
    }

    /** The set-up of the robot a scan found, as the add-device screen starts it. */
    private fun configWithScannedRobot() = robot.advertise().let { AppHost.start(Intent(AppHost.app, ConfigActivity::class.java).putExtra("model", product)
        .putExtra("ble", LeScanDevice("robozone", robot.uuid, product.id, robot.mac, "robot", 0, false, false, -50))) }
}
