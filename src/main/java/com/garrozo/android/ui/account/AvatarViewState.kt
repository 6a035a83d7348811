/*
 * Immutable avatar screen state; every field defaults to false or null, so later states come from
 * copy.
 */
package com.garrozo.android.ui.account

import android.net.Uri
import java.io.File

data class AvatarViewState(
    val loadingStatus: Boolean = false,
    val modifySuccess: Boolean = false,
    val crop: Uri? = null,
    val camera: File? = null,
    val showOk: Boolean = false
)
