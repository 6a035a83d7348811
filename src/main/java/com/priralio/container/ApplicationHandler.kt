/*
 * Routes the page's application-level bridge calls to a JsApplicationHandler: progress, status
 * bars, app and user info, navigation, mail and phone. shouldHandle gates the keys.
 * BaseHandler.invoke then calls invokeActual, which reads arguments from the BridgeRequest and
 * calls the matching handler method on the main dispatcher. Only the three getter keys return a
 * Success with reply set, so BaseHandler sends their body back as JSON. Every other key ends with
 * null, which invoke treats as handled with no answer.
 */
package com.priralio.container

import android.graphics.Color
import android.view.View
import androidx.core.graphics.toColorInt
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class ApplicationHandler(
    context: WebViewBridge,
    val jsApplicationHandler: JsApplicationHandler,
) : BaseHandler(context) {
    /**
     * This must list every key that invokeActual handles, because invoke returns false before
     * invokeActual for any key missing here.
     */
    override fun shouldHandle(path: String): Boolean {
        return path == "showProgress" || path == "closeProgress" ||
                path == "getAppInfo" || path == "goBack" || path == "backToNative" ||
                path == "getUserInfo" ||
                path == "getStatusBar" || path == "setStatusBar" || path == "setBottomStatusBar" ||
                path == "commandInterface" ||
                path == "pushToNativeFeedback" ||
                path == "mailTo" || path == "telTo" ||
                path == "pushToNativeFAQ" || path == "pushToNativeBrowser" || path == "pushToNativeWebview" || path == "sendNotificationToNative"||
                path == "pushToNativePage"
    }

    private val gson = Gson()
    /**
     * This runs on Dispatchers.Main so that view and window changes happen on the UI thread. Keys
     * that the when does not match fall through and also yield null.
     */
    override suspend fun invokeActual(request: BridgeRequest): BridgeResult<*>? =
        withContext(Dispatchers.Main) {
            when (request.key) {
                "showProgress" -> jsApplicationHandler.showProgress()
                "closeProgress" -> jsApplicationHandler.closeProgress()
                "getStatusBar" -> return@withContext BridgeResult.Success(
                    jsApplicationHandler.getStatusBar(), true
                )

                "setStatusBar" -> {
                    // An empty or missing color leaves intColor null, while a string that
                    // toColorInt cannot parse makes it throw.
                    val color = request.getString("color", "")
                    val intColor = if (color.isNotEmpty()) color.toColorInt() else null
                    val colorMode = request.getString("colorMode", "-1")
                    var targetColor = intColor
                    // colorMode picks both the flags and the color. Mode "1" forces white with
                    // dark icons, mode "2" forces black with light icons, and any other value,
                    // including the "-1" default, keeps the parsed color. For example, color
                    // "#FF0000" with mode "2" still paints black.
                    val flags =  when (colorMode) {
                        "1" -> {
                            targetColor = Color.WHITE
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 关键：让状态栏图标变深色
                        }

                        "2" -> {
                            targetColor = Color.BLACK
                            // 清除深色标志（默认行为），保留稳定布局
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        }

                        else -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }

                    val isDisplay = request.getBoolean("isDisplay")
                    jsApplicationHandler.setStatusBar(
                        isDisplay, targetColor,
                        flags,
                    )
                }
                "setBottomStatusBar" -> {
                    val isDisplay = request.getBoolean("isDisplay")
                    // Unlike setStatusBar, a missing color here defaults to black instead of null.
                    val color = request.getString("color", "#000000")
                    val intColor = color.toColorInt()
                    jsApplicationHandler.setBottomStatusBar(intColor, isDisplay)
                }
                "getAppInfo" -> {
                    val appInfo = jsApplicationHandler.getAppInfo()
                    return@withContext BridgeResult.Success(
                        appInfo, true
                    )
                }

                "backToNative",
                "goBack" -> {
                    jsApplicationHandler.goBack()
                }
                "getUserInfo" -> return@withContext BridgeResult.Success(
                    jsApplicationHandler.getUserInfo(), true
                )
                "commandInterface" -> {
                    val operation = request.getString("operation", "")
                    // This acts only when both tests hold. A missing params string defaults to
                    // empty and never matches, so other operations are silently ignored.
                    if (operation == "jumpQihooPage" && request.getString("params", "").contains("H5InputEvent")) {
                        jsApplicationHandler.handleInputEvent()
                    }
                }
                "sendNotificationToNative" -> {
                    val type = request.getString("type", "")
                    jsApplicationHandler.sendNotificationToNative(type)
                }

                //跳转反馈页面
                "pushToNativeFeedback" -> {
                    val moduleVersion = request.getString("moduleVersion", "")
                    val firmVersion = request.getString("firmVersion", "")
                    jsApplicationHandler.pushToNativeFeedback(moduleVersion, firmVersion)
                }

                //跳转邮件
                "mailTo" -> {
                    val to = request.getString("to", "")
                    val subject = request.getString("subject", "")
                    val body = request.getString("body", "")
                    jsApplicationHandler.mailTo(to, subject, body)

                }

                //跳转系统打电话的页面
                "telTo" -> {
                    val tel = request.getString("tel", "")
                    jsApplicationHandler.telTo(tel)
                }

                //跳转到 helpFAQ
                "pushToNativeFAQ" -> {
                    val deviceId = request.getString("deviceId", "")
                    jsApplicationHandler.pushToNativeFAQ()
                }

                //跳转到原生浏览器
                "pushToNativeBrowser" -> {
                    val url = request.getString("url", "")
                    jsApplicationHandler.pushToNativeBrowser(url)
                }

                //跳转到指定页面
                "pushToNativePage" -> {
                    val page = request.getString("page", "")
                    // optJSONObject gives null when params is missing or is not an object. Then
                    // toString yields "null" for the log and parsing is skipped.
                    val optParams = request.value?.optJSONObject("params")
                    val optParamsMap = optParams.toString()
                    val params = request.value
                    val optParamsMap2 = "optParamsMap${optParamsMap}"
                    Logger.log(optParamsMap2)
                    // The params object is parsed back into a map through StringMapTypeToken. For
                    // example, {"page":"a","params":{"k":"v"}} gives page "a" and a map holding k
                    // to v.
                    val params2: Map<String, Any?> = if (optParams != null) Gson().fromJson(
                        optParamsMap,
                        StringMapTypeToken().type) else emptyMap()
                    Logger.log("optParamsMap${params2}")
                    // An empty map is sent whenever request.value is null or lacks params. A
                    // params field that is not an object also ends empty, since params2 is empty
                    // then.
                    val optParams2 = if (params != null&&params.has("params")){
                        params2
                    }else{
                        emptyMap<String, Any?>()
                    }
                    jsApplicationHandler.pushToNativePage(page, optParams2)
                }

                //跳转到指定WebView
                "pushToNativeWebview" ->{
                    val url = request.getString("url", "")
                    val title = request.getString("title", "")
                    jsApplicationHandler.pushToNativeWebview(url, title)
                }
            }
            // Handled keys without their own return end here, and invoke sees null and returns
            // true without calling back.
            null
        }

}
