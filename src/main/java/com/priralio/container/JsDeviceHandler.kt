/*
 * Device calls a page in the container can make: MQTT publish and subscribe, the card title, and a
 * command to a device, each answered with a BridgeResult.
 */
package com.priralio.container

interface JsDeviceHandler {
    /**
     * This is a suspend call, and its BridgeResult is the answer to the page.
     */
    suspend fun publishMqtt(topic: String, qos: Int, payload: String): BridgeResult<String>

    fun getCardTitle(): BridgeResult<*>?

    /**
     * May return null, and the caller must handle that.
     */
    fun subscribeMqtt(topic: String, qos: Int): BridgeResult.Success<String>?

    suspend fun startCmdProcess(deviceId: String, productId: String, commandId: Long, args: ByteArray): BridgeResult<ByteArray>
}
