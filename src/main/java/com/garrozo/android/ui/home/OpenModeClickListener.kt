/*
 * Click handler that logs a network-setup event with the user id, ssid and a session id, then
 * opens ModeActivity.
 */
package com.garrozo.android.ui.home

import android.content.Intent
import android.view.View
import com.garrozo.android.ui.config.mode.ModeActivity

class OpenModeClickListener(private val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val app = activity.twService
        app.logSetUpNet(
            "user_id" to "${app.userId}",
            "ssid" to "${app.ssid}",
            "index_add" to "首页添加新设备",
            "session_Id" to app.getSessionId(true)
        )
        // Because the log call runs first, the event is recorded before the screen changes.
        activity.startActivity(Intent(activity, ModeActivity::class.java))
    }

}
