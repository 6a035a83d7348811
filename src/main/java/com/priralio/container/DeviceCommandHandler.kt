/*
 * Answers page calls about one device. shouldHandle names the eight keys it takes, and
 * invokeActual turns each into a result. Identity and display fields come straight from the
 * DeviceBean. Card titles, command processes and MQTT traffic go to JsDeviceHandler, and its
 * return value becomes the result. onResult then stores a getCardTitle result as JSON through
 * storage.
 */
package com.priralio.container

import android.text.TextUtils
import logging.Logger

class DeviceCommandHandler(
    context: WebViewBridge,
    val device: DeviceBean,
    productId: String,
    private val jsDeviceHandler: JsDeviceHandler,
    private val enabled: Boolean
) : BaseHandler(context) {
    override fun shouldHandle(path: String): Boolean {
        return path == "getApplianceID" ||
                path == "getDeviceSN" ||
                path == "getCardTitle" ||
                path == "startCmdProcess" ||
                path == "getCurrentHomeInfo" ||
                path == "mqttSubscribe" ||
                path == "mqttPublish" ||
                path == "getDeviceInfo"
    }

    /**
     * The matching branch's value is returned, and keys outside the list get a Failure with
     * message "Not Support".
     */
    override suspend fun invokeActual(request: BridgeRequest): BridgeResult<*>? {
        val value = request.value
        val commandId = request.commandId
        return when (request.key) {
            "getApplianceID" -> {
                BridgeResult.Success(device.id, true)
            }

            "getDeviceSN" -> {
                BridgeResult.Success(device.sn, true)
            }

            "getCurrentHomeInfo" -> {
                // Removes both the literal backslash-n and backslash-r sequences and real line
                // breaks, so "Living\nRoom" becomes "LivingRoom".
                val deviceName = device.deviceName.replace("\\n", "").replace("\n", "").replace("\\r", "").replace("\r", "")
                val homeInformation = HomeInformation(arrayListOf(DeviceInformation(device.id, deviceName, device.icon)))
                BridgeResult.Success(homeInformation, true)
            }

            "getCardTitle" -> {
                jsDeviceHandler.getCardTitle()
            }

            "getDeviceInfo" -> {
                val sn = device.sn
                var cn = ""
                // cn is taken only from a serial of at least 17 characters: substring(9, 17) gives
                // its 10th to 17th characters. A shorter or empty serial leaves cn empty.
                if (!TextUtils.isEmpty(sn) && sn!!.length >= 17) {
                    cn = sn.substring(9, 17)
                }
                val id = device.id
                // enabled is sent as 1 or 0; the remaining fields are fixed values or blank.
                val obj = PluginDeviceInfoRes(
                    PluginDeviceInfo(0, sn, cn, id, "", "", "", false, if (enabled) 1 else 0)
                )
                BridgeResult.Success(obj, true)
            }

            "startCmdProcess" -> {
                // Without a command id the call fails with the default code -1 and an empty
                // message.
                if (commandId != null) {
                    val messageBody = request.getString("messageBody", "")
                    // messageBody is a bracketed list such as "[1,2,255]": the first and last
                    // characters are dropped and each number is narrowed to a byte, so 255 becomes
                    // -1. Anything of length 2 or less, such as "[]", sends an empty array.
                    val body = if (messageBody.length <= 2) ByteArray(0) else {
                        val str = messageBody.substring(1, messageBody.length - 1)
                        val arr = str.split(Regex(","))
                        val result = ByteArray(arr.size)
                        for (index in arr.indices) {
                            // An entry that does not parse, such as " 2" with a space, is skipped
                            // and stays 0.
                            try { result[index] = arr[index].toInt().toByte() } catch (e: Exception) {}
                        }
                        result
                    }
                    jsDeviceHandler.startCmdProcess(device.id, device.productId, commandId, body)
                } else {
                    Logger.warn("start command process without command id")
                    BridgeResult.Failure()
                }
            }

            "mqttSubscribe" -> {
                val topic = request.getString("topic", "")
                // qos falls back to 0 when there is no argument object, or when qos is missing or
                // cannot be read as an int.
                val qos = value?.let { try { it.getInt("qos") } catch (e: Exception) { null } } ?: 0
                jsDeviceHandler.subscribeMqtt(topic, qos)
            }

            "mqttPublish" -> {
                val topic = request.getString("topic", "")
                val qos = value?.let { try { it.getInt("qos") } catch (e: Exception) { null } } ?: 0
                // Topic and payload default to empty strings when absent.
                jsDeviceHandler.publishMqtt(topic, qos, request.getString("payload", ""))
            }

            else -> BridgeResult.Failure<Any>(message = "Not Support")
        }
    }

    override fun onResult(result: Any?, key: String) {
        // Only getCardTitle results are kept, converted with toJson before reaching storage.
        if (key == "getCardTitle") storage.setCardTitle(result.toJson())
    }
}
