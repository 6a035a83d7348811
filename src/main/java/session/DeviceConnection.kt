/*
 * DeviceSession over the shared MQTT client: send publishes to the device's down topic, close
 * drops its three subscriptions, and release clears its listener.
 */
package session

import app.mqtt2.ActionCallback
import app.mqtt2.IotMqttClient
import connection.MqttProvider

/**
 * The MQTT session of one device over the app's client: commands are published on
 * `device/{id}/down`, the device answers on `device/{id}/up`.
 */
class DeviceConnection(
    val deviceId: String,
    val clientKey: String?,
) : DeviceSession {
    /**
     * Fetched once, so a client registered with MqttProvider later isn't seen here.
     */
    override val manager: IotMqttClient = MqttProvider.client()

    override fun send(message: String, callback: ActionCallback) {
        manager.publish("device/$deviceId/down", message, callback)
    }

    override fun close() {
        // The backslash keeps Kotlin from reading a template, so the topic starts with "$aws"; the
        // + matches any one level.
        manager.unsubscribe("\$aws/events/presence/+/$deviceId")
        manager.unsubscribe("device/$deviceId/shadow")
        manager.unsubscribe("device/$deviceId/up")
    }

    override fun release() {
        manager.setDeviceListener(deviceId, null)
    }
}
