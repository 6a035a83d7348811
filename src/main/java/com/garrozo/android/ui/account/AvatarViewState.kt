package com.garrozo.android.ui.account

import android.net.Uri
import java.io.File

/**
 * Crop and camera are null when no crop or capture is in progress.
 */
data class AvatarViewState(
    val loadingStatus: Boolean,
    val modifySuccess: Boolean,
    val crop: Uri?,
    val camera: File?,
    val showOk: Boolean
)
