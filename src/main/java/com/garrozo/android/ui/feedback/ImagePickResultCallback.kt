/*
 * Handles an image-pick activity result: on RESULT_OK the returned Uri is copied to a file via
 * CameraUtils, and the file goes to activity.addImage. Cancelled results, a missing Uri and a null
 * file are all ignored.
 */
package com.garrozo.android.ui.feedback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.garrozo.android.ui.CameraUtils

internal class ImagePickResultCallback(private val activity: FeedbackActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
                val file = CameraUtils.copyUriToFile(activity, uri)
                if (file != null) {
                    activity.addImage(file)
                }
            }
        }
    }

}
