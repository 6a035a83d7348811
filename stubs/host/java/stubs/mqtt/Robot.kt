package stubs.mqtt

import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * Stand-in for a Garrozo robot on the IoT cloud: an MQTT client of [Broker] whose client id is its
 * device id and whose certificate [StandInCa] signed, so the broker reports its presence. It takes
 * the app's commands `{"data":HEX,...}` on `device/{id}/down` and answers each on `device/{id}/up`
 * as `{"data":HEX}`: a frame of the request's type and key bytes that carries the robot's work state
 * and battery after the command (a control frame, type 0x02, sets the work state).
 */
class Robot(val deviceId: String) {
    /** The command frames received, as hex. */
    val commands: MutableList<String> = CopyOnWriteArrayList()
    @Volatile var workState = 0x06
    @Volatile var battery = 80

    private val client = MqttClient("ssl://${Broker.HOST}:${Broker.PORT}", deviceId, MemoryPersistence())
    /** Replies go out from a thread of their own: a blocking publish inside the subscribe callback blocks that thread. */
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "robot-$deviceId").apply { isDaemon = true } }

    fun connect(): Robot {
        client.connect(MqttConnectOptions().apply { socketFactory = StandInCa.socketFactory(deviceId); isCleanSession = true })
        client.subscribe("device/$deviceId/down", 0) { _, msg ->
            val hex = JsonParser.parseString(String(msg.payload)).asJsonObject["data"].asString
            commands += hex
            val reply = reply(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            sender.execute { client.publish("device/$deviceId/up", """{"data":"${reply.joinToString("") { "%02X".format(it) }}"}""".toByteArray(), 0, false) }
        }
        return this
    }

    fun disconnect() = client.disconnect()

    /** `AA len B8 000000000000 type body… checksum`; the key bytes are 10..12 (0xAA protocol) or 10..11. */
    private fun reply(req: ByteArray): ByteArray {
        val type = req[9].toInt()
        val keyLength = if (req[10] == 0xAA.toByte()) 3 else 2
        if (type == 0x02 && req.size > 10 + keyLength + 1) workState = req[10 + keyLength].toInt()
        val body = req.copyOfRange(10, 10 + keyLength) + byteArrayOf(0, workState.toByte(), battery.toByte())
        val frame = byteArrayOf(0xAA.toByte(), (10 + body.size).toByte(), 0xB8.toByte(), 0, 0, 0, 0, 0, 0, type.toByte()) + body
        return frame + (-frame.drop(1).sumOf { it.toInt() and 0xFF }).toByte()
    }
}
