/*
 * Chooses the device's system push service when the push manager calls register. On devices whose
 * manufacturer is Huawei, it turns on HMS auto-init and requests nothing more. On other devices,
 * it turns on Firebase auto-init and starts an asynchronous token fetch, which FcmTokenListener
 * later reports through polymericPush.
 */
package app.push

import android.content.Context
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.push.HmsMessaging
import com.garrozo.android.core.push.PushListener
import com.garrozo.android.core.push.PushManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger

@Singleton
class PushRegistrar @Inject constructor(
        @ApplicationContext val context: Context,
        val polymericPush: PushManager
) : PushListener {
    override fun register() {
        val manufacturer = Build.MANUFACTURER
        Logger.root.debug("MANUFACTURER $manufacturer")

        // The check ignores case, so a manufacturer of "HUAWEI" or "Huawei" takes the HMS branch.
        if (manufacturer.lowercase() == "huawei") {
            HmsMessaging.getInstance(context).isAutoInitEnabled = true
            Logger.root.info("system push: init hms")
        } else {
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.isAutoInitEnabled = true
            Logger.root.info("system push: init fcm")

            // The token arrives later, on completion, not before register returns.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
        }
    }

}
