/*
 * Describes a downloadable plugin by product, version, download location, size and md5 digest;
 * description is optional and defaults to null.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Plugin(
    val id: String,
    val name: String,
    val productId: String,
    val versionName: String,
    val versionCode: Long,
    val downloadUrl: String,
    val size: Long,
    val md5: String,
    val description: String? = null
) : Serializable
