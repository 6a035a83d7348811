package stubs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.JPushMessageReceiver

/**
 * Stand-in for the JPush push service (its cloud and the SDK's delivery on the phone): a
 * notification sent to a registration id reaches this phone when the id is the one its JPush SDK
 * made, and arrives as the SDK hands it on: an explicit broadcast (ACTION_NOTIFICATION_RECEIVED,
 * the notification as JSON in EXTRA_EXTRA) to the JPushMessageReceiver the app's manifest declares.
 */
object PushService {
    fun send(registrationId: String, notification: String) {
        val app = ApplicationProvider.getApplicationContext<Context>()
        if (registrationId != JPushInterface.getRegistrationID(app)) return
        val receiver = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS).receivers!!
            .first { JPushMessageReceiver::class.java.isAssignableFrom(Class.forName(it.name, false, javaClass.classLoader)) }
        val intent = Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setClassName(app, receiver.name)
            .putExtra(JPushInterface.EXTRA_EXTRA, notification)
        Handler(Looper.getMainLooper()).post { app.sendBroadcast(intent) }
    }
}
