/*
 * Receives HMS token updates and passes each token to the injected PushManager as a Harmony OS
 * token, as it arrives and possibly null; the bundle is ignored.
 */
package com.garrozo.android.framework.push.hms

import android.os.Bundle
import com.garrozo.android.core.push.PushManager
import com.garrozo.android.core.push.PushTokenType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MyHmsMessageService @Inject constructor() : HiltMyHmsMessageService() {

    @Inject
    lateinit var polymericPush: PushManager

    override fun onNewToken(token: String?, bundle: Bundle?) {
        polymericPush.reportToken(PushTokenType.HARMONY_OS, token)
    }
}
