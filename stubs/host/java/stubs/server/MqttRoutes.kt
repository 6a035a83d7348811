package stubs.server

import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import stubs.mqtt.Broker
import stubs.mqtt.StandInCa

/** The folder of the plug-in page (controlPanel.html) that a product's panel zip is made of. */
private val pluginDir = File("stubs/host/plugin")

/**
 * The IoT side of the API: the user's MQTT client certificate, issued by the stand-in CA for the
 * broker of this run, and the plug-in panel zip of a robot's product (the device list, in
 * StartRoutes, gives each robot its product, its [panel] and whether it is [online]).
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
    route("GET", "/plugins/([^/]+)\\.zip", auth = false) { ApiServer.Reply(200, pluginZip(), "application/zip") }
}

/** The plug-in page zipped, its files by name and undated, so that each call gives the same bytes. */
private fun pluginZip(): ByteArray {
    val zip = ByteArrayOutputStream()
    ZipOutputStream(zip).use { out ->
        pluginDir.listFiles().orEmpty().sortedBy { it.name }
            .forEach { out.putNextEntry(ZipEntry(it.name).apply { time = 0 }); out.write(it.readBytes()); out.closeEntry() }
    }
    return zip.toByteArray()
}

/** A product's plug-in panel: the page of stubs/host/plugin, zipped by this server, with that zip's size and MD5. */
fun ApiServer.panel(productId: String) = pluginZip().let { zip ->
    mapOf(
        "id" to "panel-$productId", "name" to "controlPanel", "productId" to productId, "versionName" to "1.0", "versionCode" to 1,
        "downloadUrl" to "http://localhost:$port/plugins/$productId.zip", "size" to zip.size,
        "md5" to MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) },
    )
}

/** Binds a robot of product [productId] (made if absent) to [owner]: the device list gives it the product and its panel. */
fun ApiServer.addRobot(owner: ApiServer.Account, nickname: String, productId: String): ApiServer.Device {
    state.products.computeIfAbsent(productId) {
        gson.toJsonTree(mapOf(
            "productId" to productId, "productName" to "Robot", "smallPic" to "", "bigPic" to "", "productModel" to "R1",
            "sn8" to productId.takeLast(8), "protoVersion" to 2,
        )).asJsonObject
    }
    return addDevice(owner, nickname).also { it.productId = productId }
}

/** Whether the robot is online: connected to the broker of this run. */
fun ApiServer.online(device: ApiServer.Device): Boolean = device.deviceId in Broker.shared.connectedClients()
