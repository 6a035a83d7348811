/*
 * Gives page JavaScript a startInformation call that returns, as Gson JSON, the device's sn, id,
 * subtype, manufacturer and region plus the language.
 */
package com.priralio.container

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.Gson

// 用于向JS传递数据的接口实现
@Keep
class JsInterface(private val gson: Gson, private val device: DeviceBean, private val language: String) {
    @JavascriptInterface
    fun startInformation(): String {
        return gson.toJson(
            StartInformation(
                device.sn,
                device.id,
                device.subtype,
                device.manufacturer,
                device.region,
                language
            )
        )
    }
}
