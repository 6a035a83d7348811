/*
 * Sends a time frame to a device: a fixed hex prefix, then the time in even-length hex, then a
 * checksum byte, all passed to the client as a HexBean.
 */
package app.device.command

import cn.hutool.core.util.HexUtil
import com.garrozo.android.core.device.DeviceApi
import com.garrozo.android.core.device.HexBean
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.internal.toHexString

@Singleton
class TimeCommandSender @Inject constructor(@JvmField val client: DeviceApi) :
    DeviceCommandSender {
    override suspend fun sendCommand(deviceId: String, time: Long) {
        val hex = java.lang.Long.toHexString(time)
        val value = buildString {
            // Padding an odd-length hex string with one '0' keeps decodeHex on byte boundaries;
            // for example, 0xABC becomes "0abc".
            if (hex.length % 2 == 1) {
                append('0')
            }
            append(hex)
        }
        val command = "AA1BB800000000000002AA01960102020202010000" + value
        val commandBytes = HexUtil.decodeHex(command)
        // Checksum byte computed over the command bytes after the first one.
        val calc = commandBytes.copyOfRange(1, commandBytes.size).sum()
        // This gives the negated byte sum masked to 0..255, so the bytes and the checksum add up
        // to a multiple of 256; for example, a sum of 300 gives 212.
        val checksum = (calc.inv().toByte() + 1) and 0xff
        val commandHex = "AA1BB800000000000002AA01960102020202010000$value${checksum.toHexString().padStart(2, '0')}"
        client.sendCommand(deviceId, HexBean(commandHex))
    }
}
