/*
 * Carries one store string per named field for an upgrade record, and is Serializable like
 * AppInfo, which holds it.
 */
package com.garrozo.android.core.upgrade

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Store(
    val google: String,
    val oppo: String,
    val vivo: String,
    val huawei: String,
    val xiaomi: String
) : Serializable
