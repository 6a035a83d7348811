package stubs.server

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import stubs.mqtt.Broker
import stubs.mqtt.StandInCa

/** The folder of the plug-in page (controlPanel.html) that a product's panel zip is made of. */
private val pluginDir = File("stubs/host/plugin")

/**
 * The IoT side of the API: the user's MQTT client certificate, issued by the stand-in CA for the
 * broker of this run; the user's devices (owned, or shared and accepted) with the online flag the
 * broker sees and the product's plug-in panel; and the panel zip.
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
        val me = call.account!!
        val shared = call.query["isShared"] == "true"
        val online = Broker.current?.connectedClients()
        ok(state.devices.values.filter { if (shared) it.shares[me.userId]?.state == "Accepted" else it.ownerId == me.userId }.map {
            mapOf(
                "deviceId" to it.deviceId, "nickname" to it.nickname, "ownerId" to it.ownerId, "owner" to (it.ownerId == me.userId),
                "ownerName" to accounts.values.firstOrNull { a -> a.userId == it.ownerId }?.userName, "sn" to it.sn,
                "connected" to (online?.contains(it.deviceId) ?: it.connected), "createTime" to it.createTime,
                "product" to state.products[it.productId], "panel" to panel(it.productId),
            )
        })
    }
    route("GET", "/plugins/([^/]+)\\.zip", auth = false) {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            pluginDir.listFiles().orEmpty().forEach { out.putNextEntry(ZipEntry(it.name)); out.write(it.readBytes()); out.closeEntry() }
        }
        ApiServer.Reply(200, zip.toByteArray(), "application/zip")
    }
}

/** A product's plug-in panel: the page of stubs/host/plugin, zipped by this server. */
fun ApiServer.panel(productId: String) = mapOf(
    "id" to "panel-$productId", "name" to "controlPanel", "productId" to productId, "versionName" to "1.0", "versionCode" to 1,
    "downloadUrl" to "http://localhost:$port/plugins/$productId.zip", "size" to 0, "md5" to "",
)

/** Binds a new device of product [productId] (made if absent) to [owner]. */
fun ApiServer.addDevice(owner: ApiServer.Account, deviceId: String, nickname: String, productId: String): State.Device {
    state.products.computeIfAbsent(productId) {
        gson.toJsonTree(mapOf(
            "productId" to productId, "productName" to "Robot", "smallPic" to "", "bigPic" to "", "productModel" to "R1",
            "sn8" to productId.takeLast(8), "protoVersion" to 2,
        )).asJsonObject
    }
    val device = State.Device(deviceId, productId, "0000B8000${productId.takeLast(8)}000000000000000")
    device.ownerId = owner.userId
    device.nickname = nickname
    state.devices[deviceId] = device
    return device
}
