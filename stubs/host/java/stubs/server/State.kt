package stubs.server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in API server's shared state beside the accounts and the robots: products, each
 * user's messages, bind and share tokens, files, feedback, robot commands and push settings. The
 * area route files read and change it.
 */
class State {
    /** Products by product id, as the product list sends them (productId, productName, ...). */
    val products = ConcurrentHashMap<String, JsonObject>()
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

    /** A bind token of one user; the robot that bound itself with it, once it has. */
    class Binding(val userId: String) {
        var deviceId: String? = null
        var productId: String? = null
        var mac: String? = null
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
