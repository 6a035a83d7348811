/*
 * Holds the MQTT client in a volatile field, so a client registered on one thread is seen by
 * callers on other threads.
 */
package connection

import app.config.AppConfig
import app.mqtt2.IotMqttClient
import app.mqtt2.MqttClientManager

/**
 * Hands the app's one MQTT client to the device pages. The session start registers the client it
 * creates (MqttClientManager.getInstance), so pages opened later find it here; asked before that,
 * it makes the client, whose subscriptions wait until the session connects.
 */
object MqttProvider {
    @Volatile
    private var client: IotMqttClient? = null

    @JvmStatic
    fun register(client: IotMqttClient) {
        this.client = client
    }

    @JvmStatic
    fun client(): IotMqttClient = client ?: MqttClientManager.getInstance(AppConfig.application)
}
