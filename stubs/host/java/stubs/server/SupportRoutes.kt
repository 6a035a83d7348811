package stubs.server

/**
 * The about and feedback jobs: files published for download (the app's APK), the help page under the
 * runtime config's help address, the feedback host's image and text uploads, and the command the
 * cloud relays to a robot ("upload your log").
 */
fun ApiServer.supportRoutes() {
    route("GET", "/files/(.+)", auth = false) { call ->
        state.files[call.groups[0]]?.let { ApiServer.Reply(200, it, "application/octet-stream") }
            ?: ApiServer.Reply(404, ByteArray(0))
    }
    // The help screens open this page; their topic is its fragment (#/help, #/config?...), which stays in the phone.
    route("GET", "/help/h5/app/support.html", auth = false) {
        ApiServer.Reply(200, "<html><body><h1>Help</h1></body></html>".toByteArray(), "text/html; charset=utf-8")
    }
    route("POST", "/v2/app/feedback/resources/images", auth = false) { call ->
        val parts = call.parts
        if (parts["fileType"]?.second?.let { String(it) } != "img") return@route fail("0000400", "fileType")
        ok(parts.filterKeys { it.matches(Regex("image\\d+")) }.values.map { (_, bytes) ->
            newToken().take(10).also { state.feedbackImages[it] = bytes }
        })
    }
    route("POST", "/v2/app/feedback/content/upload", auth = false) { call ->
        val log = call.json
        val images = log["s2c"].asString.split(',').filter { it.isNotEmpty() }
        when {
            log["content"].asString.isBlank() -> fail("0000400", "content")
            !state.feedbackImages.keys.containsAll(images) -> fail("0000404", "unknown image")
            else -> ok().also { state.feedbacks += log }
        }
    }
    // A frame: 0xAA, its length without the checksum, the body, and a checksum that makes the
    // bytes after the first sum to 0 (mod 256).
    route("POST", "/devices/commands/(\\w+)") { call ->
        val device = devices[call.groups[0]]?.takeIf { it.ownerId == call.account!!.userId || it.shares.containsKey(call.account!!.userId) }
            ?: return@route fail("0000404", "no such device")
        val hex = call.json["data"].asString
        val bytes = hex.chunked(2).map { it.toInt(16) }
        if (hex.length % 2 != 0 || bytes[0] != 0xAA || bytes[1] != bytes.size - 1 || bytes.drop(1).sum() % 256 != 0) {
            return@route fail("0000400", "bad frame")
        }
        state.commands.getOrPut(device.deviceId) { java.util.concurrent.CopyOnWriteArrayList() } += hex
        ok()
    }
}
