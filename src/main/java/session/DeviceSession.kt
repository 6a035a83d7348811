/*
 * Per-device MQTT contract: send goes down, close drops subscriptions and release drops the
 * listener. Ending a session takes both calls, since neither does the other's part.
 */
package session

import app.mqtt2.ActionCallback
import app.mqtt2.IotMqttClient

/**
 * One device's MQTT session: commands go down to the device, its topics come up to the listener
 * set on the manager.
 */
interface DeviceSession {
    val manager: IotMqttClient

    /** Publishes the message to the device; exactly one callback method runs. */
    fun send(message: String, callback: ActionCallback)

    /** Unsubscribes the device's topics. */
    fun close()

    /** Removes the device's listener from the manager. */
    fun release()
}
