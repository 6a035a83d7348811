/*
 * Adds the account handlers to ApiServer, which share its accounts, codes, mails, avatars and
 * token maps. A six-digit code is stored under "type email" and mailed; type 2 works only for an
 * unknown address, any other type only for an existing one, and register and reset remove the code
 * once used. A reset or a deletion drops every access and refresh token of that user, and an
 * uploaded avatar is kept in memory and served back under /avatars/.
 */
package stubs.server

import com.google.gson.JsonObject
import java.util.Locale
import kotlin.random.Random

/**
 * The account calls: e-mail codes (sent to [ApiServer.mails], where a test reads them as the user
 * reads the mail; type 1 login, 2 register, 3 reset), register, log in, reset the password, and
 * the signed-in user's name, avatar and deletion; also the terms and privacy pages.
 */
fun ApiServer.accountRoutes() {
    fun codeOk(type: Int, email: String, code: String?) = code != null && codes["$type $email"] == code

    route("GET", "/auth/verify-code", auth = false) { call ->
        val email = call.query["name"].orEmpty()
        val type = call.query["type"]!!.toInt()
        if ((type == 2) == accounts.containsKey(email))
            return@route if (type == 2) fail("0051005", "account already exists") else fail("0051004", "account not found")
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes["$type $email"] = code
        mails.getOrPut(email) { java.util.concurrent.CopyOnWriteArrayList() } += "Your verification code is $code"
        ok()
    }
    route("GET", "/auth/check-code", auth = false) { call ->
        if (codeOk(call.query["type"]!!.toInt(), call.query["name"].orEmpty(), call.query["verifyCode"])) ok()
        else fail("0051006", "verification code is wrong")
    }
    route("POST", "/auth/register/email", auth = false) { call ->
        val body = call.json
        val email = body["email"].asString
        if (!codeOk(2, email, body["verifyCode"].asString)) return@route fail("0051006", "verification code is wrong")
        if (accounts.containsKey(email)) return@route fail("0051005", "account already exists")
        codes.remove("2 $email")
        createAccount(email, body["password"].asString, body["country"].asString)
        ok()
    }
    route("POST", "/auth/login/email-password", auth = false) { call ->
        val body = call.json
        val account = accounts[body["email"].asString]
        if (account == null || account.password != body["password"].asString)
            return@route fail("0051002", "wrong e-mail or password")
        ok(issueSession(account))
    }
    // A new password ends the account's sessions.
    route("POST", "/auth/reset-password", auth = false) { call ->
        val body = call.json
        val email = body["name"].asString
        val account = accounts[email] ?: return@route fail("0051004", "account not found")
        if (!codeOk(3, email, body["verifyCode"].asString)) return@route fail("0051006", "verification code is wrong")
        codes.remove("3 $email")
        account.password = body["newPassword"].asString
        endSessions(account)
        ok()
    }
    route("PATCH", "/users/self/name") { call ->
        val me = call.account!!
        me.userName = call.json["userName"].asString
        ok(user(me))
    }
    route("DELETE", "/users/self") { call ->
        val me = call.account!!
        accounts.remove(me.email)
        endSessions(me)
        ok()
    }
    // The picture is kept and served back at the user's new avatar address.
    route("POST", "/users/self/avatar") { call ->
        val me = call.account!!
        val (name, bytes) = call.parts["file"] ?: return@route fail("0000400", "no file")
        val key = "${me.userId}-${avatars.size}-$name"
        avatars[key] = bytes
        me.avatar = "http://localhost:$port/avatars/$key"
        ok(user(me))
    }
    route("GET", "/avatars/(.+)", auth = false) { call ->
        avatars[call.groups[0]]?.let { ApiServer.Reply(200, it, "image/jpeg") } ?: ApiServer.Reply(404, ByteArray(0))
    }
    route("GET", "/v1/app2pro/licence", auth = false) { call ->
        val title = mapOf("privacy" to "Privacy Policy", "agreement" to "User Agreement")[call.query["type"]]
            ?: return@route ApiServer.Reply(404, ByteArray(0))
        val page = "<html lang=\"${call.query["lang"]}\"><body><h1>$title</h1><p>${call.query["appId"]}</p></body></html>"
        ApiServer.Reply(200, page.toByteArray(), "text/html; charset=utf-8")
    }
}

private fun ApiServer.endSessions(account: ApiServer.Account) {
    accessTokens.values.removeAll { it == account.userId }
    refreshTokens.values.removeAll { it == account.userId }
}

/** The account as the app's UserBean. */
private fun ApiServer.user(me: ApiServer.Account): JsonObject = gson.toJsonTree(
    mapOf("userId" to me.userId, "userName" to me.userName, "email" to me.email, "avatar" to me.avatar,
        "countryName" to Locale("", me.country).getDisplayCountry(Locale.ENGLISH))
).asJsonObject
