/*
 * Runs the whole path of a plug-in command. The home row opens the device page, the test plays the
 * page's bridge navigation into the WebView client, and a robot connected to the shared broker
 * answers. command waits on the WebView's last evaluated script, so each call finishes before the
 * next starts and the frames reach the robot in call order.
 */
package com.garrozo.android.h5

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.garrozo.android.ui.R
import com.garrozo.android.ui.h5.DevicePluginH5Activity
import com.garrozo.android.ui.home.HomeActivity
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.AppHost
import stubs.mqtt.Broker
import stubs.mqtt.Robot
import stubs.server.addRobot

/**
 * The robot's plug-in page, opened from its home row: a startCmdProcess call of the page reaches
 * the robot as the hex frame, and the robot's reply reaches the page as the command's callback.
 */
@RunWith(RobolectricTestRunner::class)
class DevicePluginPageTest {
    @Test
    fun commandReachesTheRobotAndItsReplyThePage() {
        // Broker.shared is read only so the broker exists before the robot connects.
        Broker.shared
        // The robot is registered to the signed-in account and connected before launch, so the
        // home list holds its row.
        val robot = Robot(AppHost.server.addRobot(AppHost.signIn(), "Hall robot", "0000000000000184").deviceId).connect()
        AppHost.launch()
        val home = AppHost.next() as HomeActivity
        val rows = home.findViewById<RecyclerView>(R.id.home_devices_rv)!!
        // The row opens the page once the MQTT session is up.
        AppHost.await { home.viewModel.userMsgLiveData.value == true && rows.findViewHolderForAdapterPosition(0) != null }
        // The row (inside its swipe-menu frame) takes the tap.
        (rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.home_list_item_icon)!!.parent as View).performClick()
        // The activity after home is the plug-in page, and its binding's container is the WebView
        // the page loads into.
        val page = AppHost.next() as DevicePluginH5Activity
        val web = page.binding.pluginContainer
        // Commands are sent only after the control panel page has loaded, so the bridge has a page
        // to call back.
        AppHost.await { shadowOf(web).lastLoadedUrl?.endsWith("/controlPanel.html") == true }

        // What the page's Clean button sends (base.js turns it into this navigation), then the same with work state 3.
        // The robot gets each frame; its reply (same type and key, result 0, the work state, battery 80) comes back.
        command(web, """{"messageBody":"[170,14,184,0,0,0,0,0,0,2,170,1,5,2,134]","cammandId":7}""",
            "javascript:mdSmartios.bridge.callbackFunction(7, '{\"messageBody\":[170,16,184,0,0,0,0,0,0,2,170,1,5,0,2,80,52]}')")
        command(web, """{"messageBody":"[170,14,184,0,0,0,0,0,0,2,170,1,5,3,133]","cammandId":8}""",
            "javascript:mdSmartios.bridge.callbackFunction(8, '{\"messageBody\":[170,16,184,0,0,0,0,0,0,2,170,1,5,0,3,80,51]}')")
        // robot.commands lists the frames as uppercase hex in the order they were received; the
        // two differ only in their last two bytes, as the two calls' arrays do.
        assertEquals(listOf("AA0EB800000000000002AA01050286", "AA0EB800000000000002AA01050385"), robot.commands)
    }

    /** The page's startCmdProcess [call]; waits until the page gets [script], the reply's callback. */
    private fun command(web: WebView, call: String, script: String) {
        val url = Uri.parse("iosbridge://startCmdProcess/" + URLEncoder.encode(call, "UTF-8"))
        // shouldOverrideUrlLoading takes a WebResourceRequest, so one is built by hand as a
        // top-level GET with a user gesture, no redirect and no headers.
        web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // Fifteen seconds of wall-clock time bound the wait.
        val end = System.currentTimeMillis() + 15_000
        // The loop runs one main-looper task per turn, or sleeps 10 ms when the looper is idle so
        // the MQTT threads can post. Checking after every task catches the callback before a later
        // script replaces it.
        while (shadowOf(web).lastEvaluatedJavascript != script) {
            // On timeout, the failure message shows the last script that was evaluated.
            if (System.currentTimeMillis() > end) fail("last script: ${shadowOf(web).lastEvaluatedJavascript}")
            // One task at a time: the reply's callback is followed by the raw MQTT message.
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else shadowOf(Looper.getMainLooper()).runOneTask()
        }
    }
}
