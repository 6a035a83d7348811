package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Stand-in for the app's HTTP API (the real cloud can't be had here): a small server on this
 * machine with its state in memory. It serves the endpoints the app calls and computes each
 * answer from the requests it got. The app reaches it through the hosts of the manifest's
 * APP_RUNTIME_CONFIG (localhost:[PORT]). Each area adds its routes in its own file.
 */
class ApiServer(val port: Int = PORT) {
    val gson = Gson()
    private val routes = mutableListOf<Route>()
    private lateinit var http: HttpServer

    /** Accounts by e-mail. */
    val accounts = ConcurrentHashMap<String, Account>()
    /** Access token -> user id; refresh token -> user id. */
    val accessTokens = ConcurrentHashMap<String, String>()
    val refreshTokens = ConcurrentHashMap<String, String>()
    /** Mail sent to each address (the verification codes), oldest first; the live codes by "type e-mail". */
    val mails = ConcurrentHashMap<String, MutableList<String>>()
    val codes = ConcurrentHashMap<String, String>()
    /** Uploaded avatar pictures by the key in their address. */
    val avatars = ConcurrentHashMap<String, ByteArray>()
    /** Products, messages, tokens, files and the rest of the areas' state. */
    val state = State()
    /** Every request served, as "METHOD path", for tests that check what reached the server. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** The headers of the last request to each "METHOD path". */
    val headers: MutableMap<String, com.sun.net.httpserver.Headers> = ConcurrentHashMap()

    /** Robots by device id. */
    val devices = ConcurrentHashMap<String, Device>()
    /** Push registrations by the phone's serial: the user and the push token. */
    val pushRegistrations = ConcurrentHashMap<String, Pair<String, String>>()
    /** Published app versions (AppInfo fields plus appId), and each client id's app secret. */
    val appReleases: MutableList<JsonObject> = java.util.concurrent.CopyOnWriteArrayList()
    val appSecrets = ConcurrentHashMap<String, String>()
    /** Uploaded app logs: their form fields, and "file" as "name (size bytes)". */
    val logUploads: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())
    /** Path prefixes whose service is down: requests under them get a service error. */
    val outages: MutableSet<String> = ConcurrentHashMap.newKeySet()

    class Account(val userId: String, val email: String, var password: String, val country: String) {
        var userName: String = email.substringBefore('@')
        var avatar: String? = null
    }

    /** A robot: its owner and the users it is shared with (user id -> share state). */
    class Device(val deviceId: String, val ownerId: String, var nickname: String, val sn: String) {
        /** Its product, whose plug-in panel the device list names; null for none. */
        var productId: String? = null
        val createTime = System.currentTimeMillis()
        val shares = ConcurrentHashMap<String, String>()
    }

    /** Creates an account, as registering does. */
    fun createAccount(email: String, password: String, country: String = "US"): Account =
        Account("u" + newToken().take(12), email, password, country).also { accounts[email] = it }

    /** Opens a session for the account, as a login does: the tokens, shaped as the app's AuthTokenBean. */
    fun issueSession(account: Account): JsonObject {
        val access = newToken()
        val refresh = newToken()
        accessTokens[access] = account.userId
        refreshTokens[refresh] = account.userId
        return JsonObject().apply {
            addProperty("accessToken", access)
            addProperty("expiresIn", 7200)
            addProperty("refreshToken", refresh)
            addProperty("tokenType", "Bearer")
        }
    }

    /** Adds a robot owned by the account, as binding one does. */
    fun addDevice(owner: Account, nickname: String): Device =
        Device("d" + newToken().take(12), owner.userId, nickname, "SN" + newToken().take(8).uppercase())
            .also { devices[it.deviceId] = it }

    class Call(val exchange: HttpExchange, val groups: List<String>, val server: ApiServer) {
        val method: String = exchange.requestMethod
        val path: String = uri(exchange).path
        val query: Map<String, String> = parse(uri(exchange).rawQuery)
        val bytes: ByteArray = exchange.requestBody.readBytes()
        val body: String get() = String(bytes, Charsets.UTF_8)
        val json: JsonObject get() = JsonParser.parseString(body).asJsonObject
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        /** A multipart/form-data body's parts: name -> (file name, or null for a field; bytes). */
        val parts: Map<String, Pair<String?, ByteArray>>
            get() {
                val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
                if (boundary.isEmpty()) return emptyMap()
                return String(bytes, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1).associate {
                    val (head, body) = it.removePrefix("\r\n").split("\r\n\r\n", limit = 2)
                    val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    Regex(" name=\"([^\"]*)\"").find(head)!!.groupValues[1] to
                        (file to body.removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
                }
            }

        /** The signed-in account, from the bearer token; null when there is none or it is unknown. */
        val account: Account?
            get() {
                val token = header("Authorization")?.removePrefix("Bearer ")?.trim() ?: return null
                val userId = server.accessTokens[token] ?: return null
                return server.accounts.values.firstOrNull { it.userId == userId }
            }

        private fun parse(raw: String?): Map<String, String> = raw.orEmpty().split('&')
            .filter { it.isNotEmpty() }
            .associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
    }

    /** What a handler answers: the HTTP status and the bytes, JSON by default. */
    class Reply(val status: Int, val bytes: ByteArray, val type: String = "application/json; charset=utf-8")

    private class Route(val method: String, val pattern: Regex, val auth: Boolean, val handler: (Call) -> Reply)

    /** Adds a route; the path is a regex over the request path; auth routes answer 401 without a valid token. */
    fun route(method: String, path: String, auth: Boolean = true, handler: (Call) -> Reply) {
        routes += Route(method, Regex(path), auth, handler)
    }

    fun ok(data: Any? = null): Reply = envelope("0000000", "success", data)
    fun fail(code: String, msg: String): Reply = envelope(code, msg, null)
    private fun envelope(code: String, msg: String, data: Any?): Reply {
        val body = JsonObject()
        body.addProperty("code", code)
        body.addProperty("msg", msg)
        body.add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        return Reply(200, gson.toJson(body).toByteArray())
    }

    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    fun start(): ApiServer {
        regionRoutes()
        startRoutes()
        configRoutes()
        mqttRoutes()
        accountRoutes()
        supportRoutes()
        deviceRoutes()
        messageRoutes()
        // One server per JVM: a server that another Robolectric sandbox (class loader) started on
        // this port gives way to this one.
        (System.getProperties()[HttpServer::class.java.name + port] as? HttpServer)?.stop(0)
        // A port still held by another process (another test run) is waited for, up to 20 minutes.
        val address = InetSocketAddress("localhost", port)
        http = (1..2400).firstNotNullOfOrNull {
            runCatching { HttpServer.create(address, 0) }.getOrElse { Thread.sleep(500); null }
        } ?: HttpServer.create(address, 0)
        System.getProperties()[HttpServer::class.java.name + port] = http
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { ex -> serve(ex) }
        http.start()
        return this
    }

    private fun serve(ex: HttpExchange) {
        val path = uri(ex).path
        calls += "${ex.requestMethod} $path"
        headers["${ex.requestMethod} $path"] = ex.requestHeaders
        val reply = try {
            val route = routes.firstOrNull { it.method == ex.requestMethod && it.pattern.matches(path) }
            val match = route?.pattern?.matchEntire(path)
            when {
                route == null || match == null -> Reply(404, "no route".toByteArray(), "text/plain")
                outages.any { path.startsWith(it) } -> fail("0000503", "service unavailable")
                else -> {
                    val call = Call(ex, match.groupValues.drop(1), this)
                    if (route.auth && call.account == null) Reply(401, ByteArray(0)) else route.handler(call)
                }
            }
        } catch (e: Exception) {
            Reply(500, e.toString().toByteArray(), "text/plain")
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    companion object {
        /** The request's URI with its leading slashes merged, as web servers do ("//a/b" would read "a" as a host). */
        fun uri(ex: HttpExchange): URI = URI(ex.requestURI.toString().replaceFirst(Regex("^/+"), "/"))

        /** The port the manifest's runtime config points the app at. */
        const val PORT = 18080
    }
}
