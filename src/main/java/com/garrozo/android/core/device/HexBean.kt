/*
 * Pairs a data string with an optional wait timeout in seconds.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep

@Keep
data class HexBean(val data: String,
                   val waitTimeoutInSeconds: Int? = null)
