/*
 * Starts and ends the user's cloud session on the shared MQTT client. connect writes the user id
 * into AppConfig and hands the client to MqttClientManager.ensureConnected. release clears
 * regionName, disconnects and deletes the keystore file.
 */
package iot

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.mqtt2.MqttClientManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The IoT cloud session of the signed-in user: the user id in AppConfig, the user's MQTT client
 * certificate (fetched from `/acl/user` and kept in a keystore under the user's id) and the MQTT
 * connection made with it.
 */
@Singleton
class IotManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Fetched on the first connect or release; an app's application context is its Application
     * object.
     */
    private val client by lazy { MqttClientManager.getInstance(context.applicationContext as Application) as MqttClientManager }

    /** Loads the stored certificate or fetches it, then connects; a failed fetch is retried. */
    fun connect(userId: String) {
        // With no AppConfig instance these writes are skipped, and ensureConnected still runs.
        AppConfig.instance?.regionName = userId
        AppConfig.instance?.clientId = userId
        MqttClientManager.ensureConnected(client)
    }

    /** Logout: the connection ends and the certificate is forgotten. */
    fun release() {
        AppConfig.instance?.regionName = null
        client.disconnect()
        client.cache.deleteKeyStoreFile()
    }
}
