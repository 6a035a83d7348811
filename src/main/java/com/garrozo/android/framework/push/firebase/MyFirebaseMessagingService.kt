/*
 * Receives Firebase Cloud Messaging callbacks. A new token goes to the injected PushManager as an
 * overseas token. An incoming message has its sender, time to live and data map logged, with the
 * map turned into JSON by Gson. The other callbacks only log their own name.
 */
package com.garrozo.android.framework.push.firebase

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.garrozo.android.core.push.PushManager
import com.garrozo.android.core.push.PushTokenType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger

@AndroidEntryPoint
class MyFirebaseMessagingService @Inject constructor() : HiltMyFirebaseMessagingService() {

    @Inject
    lateinit var polymericPush: PushManager

    private val gson = Gson()

    override fun onCreate() {
        super.onCreate()
        Logger.e("onCreate")
    }

    override fun onDeletedMessages() {
        Logger.e("onDeletedMessages")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        Logger.d("onMessageReceived: msg from=${from}")
        val ttl = message.ttl
        Logger.d("onMessageReceived: msg ttl=${ttl}")

        val data = message.data
        // The message is only logged here, and nothing is forwarded or shown to the user.
        Logger.d("onMessageReceived: data=${gson.toJson(data)}")
    }

    override fun onMessageSent(msgId: String) {
        Logger.e("onMessageSent")
    }

    override fun onNewToken(newToken: String) {
        polymericPush.reportToken(PushTokenType.OVERSEAS, newToken)
    }

    override fun onSendError(msgId: String, exception: Exception) {
        Logger.e("onSendError")
    }
}
