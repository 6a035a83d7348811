package stubs.robot

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import ble.robot.BleUuids
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.robolectric.Shadows.shadowOf
import transport.TcpTransportClient
import transport.UdpClient

/**
 * Stand-in for a robot being added (the real device can't be had here). Over BLE, through
 * Robolectric's Bluetooth shadows, it advertises service 0xEE01 with its product id and uuid in the
 * service data, serves the GATT service EE01 (EE02 write, EE03 notify, and EE04 for AES-encrypted
 * commands when [secure]), negotiates the MTU up to its own, and answers each command frame. In
 * hotspot mode it listens on TCP at this machine's loopback (the hotspot's gateway) on the client's
 * port for 208 and 213, then sends 222/223 over UDP to the phone. Once it has the Wi-Fi and the
 * token, it joins that Wi-Fi if it is one of [networks] with the right password, binds itself at the
 * service URL it was given, and reports each stage (222) and the result (223, a failure code when a
 * stage fails); after a failure its log can be pulled over BLE (215-217).
 */
class Robot(
    /** 16 hex characters, a product id of the server's product list. */
    val productId: String,
    /** 24 hex characters. */
    val uuid: String,
    val mac: String,
    /** The Wi-Fi networks in its reach: SSID to password. */
    private val networks: Map<String, String>,
    ssidPre: String = "robot",
    private val secure: Boolean = false,
) {
    /** The SSID of its own hotspot. */
    val hotspot = ssidPre + "_" + uuid.takeLast(4)
    /** Where a phone on its hotspot finds it. */
    val address: InetAddress = InetAddress.getLoopbackAddress()
    /** Its log, one event a line. */
    val log = StringBuffer()

    @Volatile private var ssid = ""
    @Volatile private var password = ""
    @Volatile private var serviceUrl = ""
    @Volatile private var token: String? = null
    @Volatile private var mtu = 23
    @Volatile private var logCopy = ByteArray(0)
    private val worker = Executors.newSingleThreadScheduledExecutor()
    private var server: ServerSocket? = null

    /** From now on a phone's BLE scan finds it; the phone's Bluetooth must be on. */
    fun advertise() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName("robot")
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
        // Flags; the 16-bit service UUID list (EE01); service data of EE01: product id, then uuid.
        val data = byteArrayOf(2, 1, 6, 3, 3, 0x01, 0xEE.toByte(), 23, 0x16, 0x01, 0xEE.toByte()) + hex(productId) + hex(uuid)
        // The scan result always reports a signal strength of -50, where scans of a real device
        // report a measured strength that varies.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, ScanRecord.parseFromBytes(data), -50, System.nanoTime()))
    }

    /** Opens its hotspot: a phone that joined it reaches it at [address]. */
    fun openHotspot() {
        // The hotspot is only a TCP socket on loopback: whether the phone joined the SSID is never
        // checked, so any process on this machine reaches it.
        val server = ServerSocket(TcpTransportClient.PORT, 1, address).also { server = it }
        Thread {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { return@Thread }
                socket.use { s ->
                    val input = DataInputStream(s.getInputStream())
                    try {
                        while (true) {
                            val header = ByteArray(4).also { input.readFully(it) }
                            val body = ByteArray(ByteBuffer.wrap(header, 2, 2).short.toInt()).also { input.readFully(it) }
                            val id = ByteBuffer.wrap(header).short.toInt()
                            s.getOutputStream().write(frame(id, true, command(id, body)))
                        }
                    } catch (e: IOException) {
                        log("link closed")
                    }
                }
                // It leaves its hotspot for the home Wi-Fi and tells the phone there.
                if (token != null) worker.schedule({ join { id, code -> udp(socket.inetAddress, id, code) } }, 1, TimeUnit.SECONDS)
            }
        }.start()
    }

    fun close() {
        server?.close()
        worker.shutdownNow()
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        val service = BluetoothGattService(BleUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val rx = BluetoothGattCharacteristic(BleUuids.READ_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        rx.addDescriptor(BluetoothGattDescriptor(BleUuids.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(rx)
        val write = BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
        service.addCharacteristic(BluetoothGattCharacteristic(BleUuids.WRITE_UUID, write, BluetoothGattCharacteristic.PERMISSION_WRITE))
        if (secure) service.addCharacteristic(BluetoothGattCharacteristic(BleUuids.NOTIFY_UUID, write, BluetoothGattCharacteristic.PERMISSION_WRITE))
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(rx)
        // Notifications go straight to the app's callback whether or not the app enabled them,
        // unlike Android, which delivers onCharacteristicChanged only for characteristics enabled
        // with setCharacteristicNotification.
        val notify = { frame: ByteArray -> rx.value = frame; app.onCharacteristicChanged(gatt, rx, frame) }
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = app.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(g, d, status)
            override fun onMtuChanged(g: BluetoothGatt, asked: Int, status: Int) {
                mtu = minOf(asked, MAX_MTU)
                app.onMtuChanged(g, mtu, status)
            }

            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val value = c.value.copyOf()
                val frame = if (c.uuid == BleUuids.NOTIFY_UUID) crypt(Cipher.DECRYPT_MODE, value) else value
                app.onCharacteristicWrite(g, c, status)
                // Frames with the sign bit are the app's answers to the robot's own requests.
                if (frame[0] < 0) return
                val id = ByteBuffer.wrap(frame).short.toInt()
                worker.execute {
                    notify(frame(id, true, command(id, frame.copyOfRange(4, frame.size))))
                    if (id == 211) join { request, code -> notify(frame(request, false, byteArrayOf(code.toByte()))) }
                }
            }
        })
        worker.schedule({ shadow.notifyConnection(mac) }, 200, TimeUnit.MILLISECONDS)
    }

    /** Takes one command and gives the body of its response. */
    private fun command(id: Int, body: ByteArray): ByteArray {
        val text = String(body)
        // Only the plain settings go into its log: not the Wi-Fi, the token or the log itself.
        log("command $id " + if (id == 212 || id == 214 || id == 218) text else "")
        when (id) {
            208 -> text.split('\n').let { ssid = it[0]; password = it[1]; serviceUrl = it[2]; token = it[4] }
            209 -> text.split('\n', limit = 2).let { ssid = it[0]; password = it.getOrElse(1) { "" } }
            210 -> serviceUrl = text
            211 -> token = text
            213 -> return uuid.toByteArray()
            215 -> {
                logCopy = log.toString().toByteArray()
                return byteArrayOf(0) + ByteBuffer.allocate(4).putInt(logCopy.size).array() + MessageDigest.getInstance("MD5").digest(logCopy)
            }
            216 -> {
                val from = minOf(ByteBuffer.wrap(body).int, logCopy.size)
                return byteArrayOf(0) + logCopy.copyOfRange(from, minOf(logCopy.size, from + mtu - 8))
            }
        }
        return byteArrayOf(0)
    }

    /** Joins the Wi-Fi it was given and binds itself, telling each stage (222) and the result (223). */
    private fun join(tell: (Int, Int) -> Unit) {
        tell(222, 1)
        val code = when (networks[ssid]) {
            null -> NO_NETWORK
            password -> {
                tell(222, 2)
                if (bind()) 0 else BIND_REFUSED
            }
            else -> WRONG_PASSWORD
        }
        log("join $ssid and bind: result $code")
        tell(223, code)
    }

    private fun bind(): Boolean = try {
        val http = URL(serviceUrl.trimEnd('/') + "/device/bind").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(Gson().toJson(mapOf("bindToken" to token, "productId" to productId, "sn" to uuid, "mac" to mac)).toByteArray()) }
        JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject["data"]?.isJsonNull == false
    } catch (e: IOException) {
        log("bind failure: $e")
        false
    }

    /** A request to the phone on UDP: 222 [stage][uuid], 223 [result][8 bytes][uuid]. */
    private fun udp(phone: InetAddress, id: Int, code: Int) {
        val body = byteArrayOf(code.toByte()) + (if (id == 223) ByteArray(8) else ByteArray(0)) + uuid.toByteArray()
        val frame = frame(id, false, body)
        DatagramSocket().use { it.send(DatagramPacket(frame, frame.size, phone, UdpClient.PORT)) }
    }

    private fun crypt(mode: Int, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(productId.toByteArray(), "AES")) }.doFinal(data)

    private fun log(line: String) {
        log.append(System.currentTimeMillis()).append(' ').append(line).append('\n')
    }

    companion object {
        /** Failure codes of 223: the Wi-Fi is not in reach, its password is wrong, the server refused the bind. */
        const val NO_NETWORK = 1
        const val WRONG_PASSWORD = 2
        const val BIND_REFUSED = 3
        const val MAX_MTU = 185

        /** `[id_hi|sign][id_lo][len_hi][len_lo][body]`; responses carry the sign bit. */
        fun frame(id: Int, response: Boolean, body: ByteArray): ByteArray =
            ByteBuffer.allocate(4 + body.size).putShort((id or if (response) 0x8000 else 0).toShort()).putShort(body.size.toShort()).put(body).array()

        private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }
}
