package stubs.server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in API server's shared state beside the accounts: products, devices with their
 * owners and shares, and each user's messages. The area route files read and change it.
 */
class State {
    /** Products by product id, as the product list sends them (productId, productName, ...). */
    val products = ConcurrentHashMap<String, JsonObject>()
    val devices = ConcurrentHashMap<String, Device>()
    val messages = CopyOnWriteArrayList<Message>()
    /** One-time bind tokens handed to users for adding a robot, by token. */
    val bindTokens = ConcurrentHashMap<String, Binding>()
    /** Files served for download (GET /files/{name}), the feedback images by id, the feedback
     *  entries (UploadLog JSON) and the command frames relayed to each robot. */
    val files = ConcurrentHashMap<String, ByteArray>()
    val feedbackImages = ConcurrentHashMap<String, ByteArray>()
    val feedbacks = CopyOnWriteArrayList<JsonObject>()
    val commands = ConcurrentHashMap<String, MutableList<String>>()
    /** Share invitations by share token: the device id and the invited user's id. */
    val shareTokens = ConcurrentHashMap<String, Pair<String, String>>()
    /** Each user's push switches and do-not-disturb setting (with the phone's time zone), by user id. */
    val pushSettings = ConcurrentHashMap<String, JsonObject>()
    val disturbSettings = ConcurrentHashMap<String, JsonObject>()

    class Device(val deviceId: String, val productId: String, val sn: String) {
        var ownerId: String? = null
        var nickname: String = ""
        var connected = false
        val createTime = System.currentTimeMillis()
        /** Users the owner shared it with, by user id. */
        val shares = ConcurrentHashMap<String, Share>()
    }

    /** A bind token of one user; the robot that bound itself with it, once it has. */
    class Binding(val userId: String) {
        var deviceId: String? = null
        var productId: String? = null
        var mac: String? = null
    }

    /** A share of a device with one user: "Pending" until the user accepts it, then "Accepted". */
    class Share(val userId: String, val token: String) {
        var state = "Pending"
        val createTime = System.currentTimeMillis()
    }

    /** A message for one user; classification is ALERT, INFORM (device) or SYSTEM. */
    class Message(
        val messageId: String,
        val toUserId: String,
        val fromUserId: String,
        val messageType: String,
        val classification: String,
        val title: String,
        val content: String,
        val extras: Map<String, String> = emptyMap(),
    ) {
        val createTime = System.currentTimeMillis()
        var read = false
    }
}
