/*
 * Image entry; PictureShowDialog loads url as a file path when type is 1.
 */
package com.garrozo.android.ui.feedback

data class LogUploadData(
    val type: Int = 0,
    val url: String? = null,
)
