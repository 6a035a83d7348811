package iot

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.mqtt.MqttCertManager
import app.net.ResultCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.KeyStore
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger

/**
 * The IoT cloud session of the signed-in user: the user id in AppConfig and the user's MQTT client
 * certificate (fetched from `/acl/user` and kept in a keystore).
 */
@Singleton
class IotManager @Inject constructor(@ApplicationContext private val context: Context) {
    private val certManager by lazy { MqttCertManager(context.applicationContext as Application) }

    fun connect(userId: String) {
        AppConfig.instance?.regionName = userId
        certManager.loadKeyStore(object : ResultCallback<KeyStore> {
            override fun onSuccess(value: KeyStore) = Logger.info("mqtt keystore ready for $userId")

            override fun onError(code: String, message: String) = Logger.error("mqtt keystore failure: $code, $message")
        })
    }

    fun release() {
        AppConfig.instance?.regionName = null
        certManager.deleteKeyStoreFile()
    }
}
