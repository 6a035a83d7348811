/*
 * Click listener that sends the trimmed log text to uploadLog, together with the first non-null of
 * the user's bindingId, avatar and countryCode.
 */
package com.garrozo.android.ui.feedback

import android.view.View

internal class SubmitLogClickListener(private val activity: FeedbackActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val log = activity.binding.editLog.text.toString().trim()
        activity.viewModel.apply {
            val context = activity.userPreference.let { userProfile ->
                userProfile.bindingId ?: userProfile.avatar ?: userProfile.countryCode
            }
            uploadLog(context, log)
        }
    }

}
