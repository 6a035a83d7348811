package com.garrozo.android.core.domain

import androidx.annotation.Keep
import androidx.room.Entity

/** A Wi-Fi network saved for a user (uid); table WifiRecord. */
@Keep
@Entity(primaryKeys = ["uid", "ssid"])
data class WifiRecord(val uid: String, val ssid: String, val password: String)
