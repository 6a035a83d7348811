/*
 * Pairs a WifiRecord with a Wi-Fi enabled flag in one immutable data class, and keeps a private
 * blank instance in its companion.
 */
package com.garrozo.android.ui.wifi

import androidx.annotation.Keep
import com.garrozo.android.core.domain.WifiRecord

@Keep
data class WiFiViewState(val wiFiRecord: WifiRecord, val wifiEnable: Boolean) {
    companion object {
        private val Empty = WiFiViewState(
            WifiRecord("", "", ""),
            false
        )
    }
}
