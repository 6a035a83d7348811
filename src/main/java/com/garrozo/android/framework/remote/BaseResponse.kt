/*
 * Generic server envelope whose code and message each accept two JSON key names through Gson.
 * success() accepts three codes, so for example "0000000", "0" and "200" all count as success.
 */
package com.garrozo.android.framework.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class BaseResponse<T>(

    @SerializedName(value = "errorCode", alternate = ["code"])
    val code: String,

    @SerializedName(value = "msg", alternate = ["message"])
    val message: String,

    val data: T?
) {

    fun success(): Boolean = SUCCESS_CODE == code || SUCCESS_CODE_PLUGIN == code || SUCCESS_CODE_ALTERNATE == code

    companion object {
        const val SUCCESS_CODE = "0000000"
        const val SUCCESS_CODE_PLUGIN = "0"
        const val UNAUTHORIZED = "0000001"
        private const val SUCCESS_CODE_ALTERNATE = "200"
    }
}
