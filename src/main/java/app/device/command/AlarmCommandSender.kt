/*
 * Sends an alarm frame to a device: a fixed hex prefix, then the time as hex, then a checksum
 * byte. The frame is handed to the client as a HexBean.
 */
package app.device.command

import cn.hutool.core.util.HexUtil
import com.garrozo.android.core.device.DeviceApi
import com.garrozo.android.core.device.HexBean
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.internal.toHexString

@Singleton
class AlarmCommandSender @Inject constructor(@JvmField val client: DeviceApi) :
    DeviceCommandSender {
    override suspend fun sendCommand(deviceId: String, time: Long) {
        val hex = java.lang.Long.toHexString(time)
        val value = buildString {
            // toHexString drops leading zeros, so an odd digit count gets one '0' to form whole
            // bytes; for example, 0x1F4 becomes "01f4".
            if (hex.length % 2 == 1) {
                append('0')
            }
            append(hex)
        }
        val command = "AA17B8000000000000033506FF00010000" + value
        val commandBytes = HexUtil.decodeHex(command)
        // Checksum byte computed over the command bytes after the first one.
        val calc = commandBytes.copyOfRange(1, commandBytes.size).sum()
        // Two's-complement negation of the low byte makes the summed bytes plus the checksum equal
        // 0 mod 256; for example, a sum of 500 gives 12, since 512 mod 256 is 0.
        val checksum = (calc.inv().toByte() + 1) and 0xff
        val commandHex = "AA17B8000000000000033506FF00010000$value${checksum.toHexString().padStart(2, '0')}"
        client.sendCommand(deviceId, HexBean(commandHex))
    }
}
