package com.privivex.smart.core

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A server reply read outside Retrofit (token refresh, MQTT certificate). */
@Keep
data class Resp<T>(
    @SerializedName(value = "errorCode", alternate = ["code"])
    val code: String?,
    @SerializedName(value = "msg", alternate = ["message"])
    val message: String?,
    @SerializedName(value = "data", alternate = ["result"])
    val data: T?,
)
