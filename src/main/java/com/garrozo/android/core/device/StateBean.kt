/*
 * Holds the state of one device as parsed by Gson. The state may be null, while batteryLevel is a
 * non-null Int.
 */
package com.garrozo.android.core.device

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class StateBean(
    @SerializedName("id")
    val id: String,
    @SerializedName("state")
    val state: String?,
    @SerializedName("batteryLevel")
    val batteryLevel: Int,
): Serializable
