/*
 * Avatar actions; CaptureAction and CropAction carry a nullable file or uri, so handlers must
 * allow null.
 */
package com.garrozo.android.ui.account

import android.net.Uri
import java.io.File

sealed class AvatarAction {
    object PickAction : AvatarAction()
    object DismissAction : AvatarAction()
    data class CaptureAction(val file: File?) : AvatarAction()
    data class CropAction(val uri: Uri?) : AvatarAction()
    data class ShowOkAction(val show:Boolean=true) : AvatarAction()
    object RetryAction : AvatarAction()
}
