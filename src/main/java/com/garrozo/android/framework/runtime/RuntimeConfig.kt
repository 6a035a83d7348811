/*
 * Holds one entry of the runtime config array, filled by Gson through reflection. Gson does not
 * enforce Kotlin nullability, so fields missing from the JSON can still be null.
 */
package com.garrozo.android.framework.runtime

import androidx.annotation.Keep
import com.garrozo.android.core.domain.AppContact

@Keep
data class RuntimeConfig(
    val name: String,
    val globalRegionHost: String,
    val googleClient: String,
    val clientId: String,
    // 密钥
    val appSecret: String,
    val helpAddress: String,
    val wechatAppId: String,
    val wechatAppSecret: String,
    val defaultRegion: String,
    val fixedCountryCode: String?,
    val regionHost: Map<String, String>,
    val feedbackHost: Map<String, String>,
    val contact: AppContact?,
    val disturbEnabled: Boolean?,
)
