/*
 * Connects a robot to the shared broker and starts the app signed in. It then drops and restores
 * the robot's connection, waiting each time for the row's bracketed status label to follow.
 */
package com.garrozo.android.iot

import com.garrozo.android.ui.R
import com.garrozo.android.ui.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AppHost
import stubs.mqtt.Broker
import stubs.mqtt.Robot
import stubs.server.addRobot

/** The robot going offline and online over MQTT changes its row on the home screen. */
@RunWith(RobolectricTestRunner::class)
class DevicePresenceTest {
    @Test
    fun presenceTurnsTheRowOfflineAndOnline() {
        val broker = Broker.shared
        val robot = Robot(AppHost.server.addRobot(AppHost.signIn(), "Hall robot", "0000000000000184").deviceId).connect()
        AppHost.launch()
        val home = AppHost.next() as HomeActivity
        // Both labels come from the app's strings, wrapped in square brackets as the row shows
        // them.
        val online = "[${home.getString(R.string.robot_status_online)}]"
        val offline = "[${home.getString(R.string.robot_status_offline)}]"
        // The + level matches any presence event for the robot's id. Disconnecting only after this
        // subscription exists means the offline event has a listener.
        AppHost.await { online in AppHost.texts(home) && "\$aws/events/presence/+/${robot.deviceId}" in broker.subscriptions }
        robot.disconnect()
        AppHost.await { offline in AppHost.texts(home) }
        robot.connect()
        AppHost.await { online in AppHost.texts(home) }
    }
}
