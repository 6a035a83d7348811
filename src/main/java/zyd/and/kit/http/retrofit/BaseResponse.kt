/*
 * Models a backend JSON reply; Gson fills each field from either of two key names, and success()
 * checks the code against three accepted strings.
 */
package zyd.and.kit.http.retrofit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 后台返回json
 */

@Keep
data class BaseResponse<T>(
    @SerializedName(value = "errorCode", alternate = ["code"])
    val code: String,

    @SerializedName(value = "msg", alternate = ["message"])
    val message: String?,

    @SerializedName(value = "data", alternate = ["result"])
    val data: T?
) {
    /**
     * Exact string match, so "0" passes but "00" fails.
     */
    fun success(): Boolean = code == SUCCESS_CODE || code == SUCCESS_CODE_ALTERNATE || code == SUCCESS_CODE_PLUGIN

    companion object {
        const val SUCCESS_CODE = "0000000"
        private const val SUCCESS_CODE_ALTERNATE = "200"
        const val SUCCESS_CODE_PLUGIN = "0"
        /**
         * Not counted as success.
         */
        const val UNAUTHORIZED = "0000001"
    }
}
