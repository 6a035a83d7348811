/*
 * Handles the result of a file-attach activity launch: on RESULT_OK it adds the File that
 * FeedbackActivity prepared before launching, by absolute path. Any other result, or a null file,
 * does nothing.
 */
package com.garrozo.android.ui.feedback

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.io.File

class FileAttachResultCallback(private val activity: FeedbackActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val imageFile: File = activity.imageFile ?: return
            activity.addImage(imageFile.absoluteFile)
        }
    }
}
