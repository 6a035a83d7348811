package connection

import app.mqtt2.IotMqttClient

/**
 * Hands the app's one MQTT client to the device pages. The session start registers the client it
 * creates (MqttClientManager.getInstance), so pages opened later find it here.
 */
object MqttProvider {
    @Volatile
    private var client: IotMqttClient? = null

    @JvmStatic
    fun register(client: IotMqttClient) {
        this.client = client
    }

    @JvmStatic
    fun client(): IotMqttClient = checkNotNull(client) { "MQTT client not started" }
}
