/*
 * Click listener that finishes the given ProtocolViewActivity when its view is tapped.
 */
package com.garrozo.android.ui.about

import android.view.View

class CloseClickListener(private val activity: ProtocolViewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }

}
