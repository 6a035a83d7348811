/*
 * Immutable ssid and password pair that FailureViewModel publishes from the last stored Wi-Fi.
 */
package com.garrozo.android.ui.config.vm.fail

import androidx.annotation.Keep

@Keep
data class FailureViewState(
    val ssid: String = "",
    val pwd: String = ""
)
