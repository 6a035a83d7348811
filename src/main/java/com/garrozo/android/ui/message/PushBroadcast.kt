/*
 * Handles a notification push in two independent steps. First, on the injected application scope,
 * it launches a repository clearAll followed by a bus post of the push type. Then, without waiting
 * for that work, it posts a high-priority notification on the message_center channel that opens
 * HomeActivity, unless the context is null or the push has no-disturb open.
 */
package com.garrozo.android.ui.message

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import logging.Logger

import com.garrozo.android.core.MsgPushType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.domain.ApplicationScope
import com.garrozo.android.core.domain.DisturbType
import com.garrozo.android.core.message.MessageRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.home.HomeActivity
import com.privivex.smart.business.message.bean.CustomMessage
import com.privivex.smart.business.message.bean.NotificationMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PushBroadcast : PushBroadcastHiltBase() {
    /**
     * Filled by Hilt; since these are lateinit, reading one before injection throws.
     */
    @Inject
    lateinit var messageService: MessageRepository

    @Inject
    lateinit var notifyManager: PushMessageHandler

    @Inject
    @ApplicationScope
    lateinit var appScope: CoroutineScope

    /**
     * Custom pushes are only logged; they neither touch the repository nor show a notification.
     */
    override fun onMessage(context: Context?, message: CustomMessage?) {
        Logger.instance.d("onMessage")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        // The notification code below runs whether or not this coroutine has finished or failed,
        // and it still checks the context only after the launch.
        appScope.launch {
            messageService.clearAll()
            // Then the push's own type goes on the bus, so the message and device lists reload
            // (a share accepted, a device removed ...); a type the bus does not know is DEFAULT.
            notifyManager.sendPush(
                MsgPushType.entries.find { it.name == message?.messageType } ?: MsgPushType.DEFAULT
            )
        }
        if (context == null) {
            return
        }

        // A null message makes this false, so the notification is still posted, with a null title
        // and text.
        if (message?.noDisturbType == DisturbType.OPEN.name) {
            Logger.instance.i("免打扰开启 " + message.messageType)
            return
        }
        Logger.instance.i("createNotification")
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val sdkInt = Build.VERSION.SDK_INT
        val id = "message_center"
        val channel = NotificationChannel(id, "message center", NotificationManager.IMPORTANCE_HIGH)
        manager.createNotificationChannel(channel)
        val intent = Intent(context, HomeActivity::class.java)
        // Tapping the notification starts HomeActivity in a fresh task, clearing whatever
        // activities that task held.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // From Android 12 a PendingIntent must state its mutability; request code 0 with
        // FLAG_UPDATE_CURRENT makes every notification share one intent.
        val pendingIntent = if (sdkInt >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val title = message?.title
        val content = message?.content
        val builder = NotificationCompat.Builder(context, id)
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        val notification = builder.build()
        builder.setPublicVersion(notification)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The id spans 0 to 1000, so Math.random() of 0.4567 gives 457; two pushes that draw the
        // same id replace each other's notification.
        manager.notify((Math.random() * 1000).roundToInt(), notification)
    }
}
