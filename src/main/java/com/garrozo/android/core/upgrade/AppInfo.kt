/*
 * Holds one server upgrade record, marked Serializable, and turns its byte size into a two-decimal
 * string with a binary unit.
 */
package com.garrozo.android.core.upgrade

import androidx.annotation.Keep
import java.io.Serializable
import java.text.DecimalFormat
import java.text.Format

/**
 * 版本升级信息
 */
@Keep
data class AppInfo(
    val versionCode: Long,
    val versionName: String,
    val forceUpgrade: Boolean,//强制升级
    val changelog: String,
    val url: String,
    val download: String,
    val store: Store,
    val size: Long,
) : Serializable {
    /**
     * Integer division picks the largest unit with a quotient of at least one, then float division
     * gives the fraction. For example, 1572864 gives 0 for GB and 1 for MB, so the result is 1.5
     * formatted as "1.50MB". Sizes below 1024 are printed as whole bytes.
     */
    fun convertSize(): String {
        var convertSize = ""
        var fileSize = 0f
        val df: Format = DecimalFormat("0.00")

        if (size / (1024 * 1024 * 1024) >= 1) {  //大于一个G
            fileSize = size.toFloat() / (1024 * 1024 * 1024)
            convertSize = df.format(fileSize) + "GB"
        } else if (size / (1024 * 1024) >= 1) {  //大于一个M
            fileSize = size.toFloat() / (1024 * 1024)
            convertSize = df.format(fileSize) + "MB"
        } else if (size / (1024) >= 1) {  //大于一个KB
            fileSize = size.toFloat() / (1024)
            convertSize = df.format(fileSize) + "KB"
        } else {
            convertSize = size.toString() + "B"
        }
        return convertSize
    }
}
