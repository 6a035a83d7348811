/*
 * Click listener that closes the given FeedbackActivity by finishing it.
 */
package com.garrozo.android.ui.feedback

import android.view.View

internal class FeedbackFinishClickListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }

}
