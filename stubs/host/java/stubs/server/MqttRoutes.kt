package stubs.server

import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import stubs.mqtt.Broker
import stubs.mqtt.StandInCa

/** Devices bound to accounts (user id -> devices), for every server of this run. */
private val devicesByUser = ConcurrentHashMap<String, MutableList<JsonObject>>()

/** The folder of the plug-in page (controlPanel.html) that the panel zip is made of. */
private val pluginDir = File("stubs/host/plugin")

/**
 * The IoT side of the API: the user's MQTT client certificate, issued by the stand-in CA for the
 * broker of this run, the user's device list with each device's online flag as the broker sees it,
 * and the device plug-in zip.
 */
fun ApiServer.mqttRoutes() {
    route("GET", "/acl/user") { call ->
        val userId = call.account!!.userId
        val (keys, cert) = StandInCa.issue(userId)
        ok(mapOf(
            "clientId" to userId, "serverAddress" to Broker.PREFIX, "port" to Broker.PORT, "authType" to 1,
            "certificatePem" to StandInCa.pem(cert), "privateKey" to StandInCa.pem(keys.private), "publicKey" to StandInCa.pem(keys.public),
        ))
    }
    route("GET", "/app/devices") { call ->
        val online = Broker.current?.connectedClients().orEmpty()
        val shared = call.query["isShared"] == "true"
        ok(devicesByUser[call.account!!.userId].orEmpty().filter { it["owner"].asBoolean != shared }
            .map { it.deepCopy().apply { addProperty("connected", it["deviceId"].asString in online) } })
    }
    route("GET", "/plugins/([^/]+)\\.zip", auth = false) { call ->
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            pluginDir.listFiles().orEmpty().forEach { out.putNextEntry(ZipEntry(it.name)); out.write(it.readBytes()); out.closeEntry() }
        }
        ApiServer.Reply(200, zip.toByteArray(), "application/zip")
    }
}

/** Binds a device of product [productId] to the account, with the plug-in panel this server serves. */
fun ApiServer.addDevice(account: ApiServer.Account, deviceId: String, name: String, productId: String): JsonObject {
    val device = gson.toJsonTree(mapOf(
        "deviceId" to deviceId, "nickname" to name, "ownerId" to account.userId, "owner" to true, "ownerName" to account.userName,
        "sn" to "0000B8000${productId.takeLast(8).padStart(8, '0')}000000000000000",
        "product" to mapOf(
            "productId" to productId, "productName" to "Robot", "smallPic" to "", "bigPic" to "", "productModel" to "R1",
            "sn8" to productId.takeLast(8), "protoVersion" to 2,
        ),
        "panel" to mapOf(
            "id" to "panel-$productId", "name" to "controlPanel", "productId" to productId, "versionName" to "1.0", "versionCode" to 1,
            "downloadUrl" to "http://localhost:$port/plugins/$productId.zip", "size" to 0, "md5" to "",
        ),
    )).asJsonObject
    devicesByUser.getOrPut(account.userId) { mutableListOf() } += device
    return device
}
