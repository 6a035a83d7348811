/*
 * Click handler that opens MsgCenterActivity from the home activity; the clicked view is not used.
 */
package com.garrozo.android.ui.home

import android.content.Intent
import android.view.View
import com.garrozo.android.ui.message.MsgCenterActivity

class OpenMessageCenterListener(private val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, MsgCenterActivity::class.java))
    }

}
