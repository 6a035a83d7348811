package stubs.server

import com.google.gson.JsonObject
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * What the app calls as it starts: the crash-marker log upload, the splash's token check, and what
 * the home screen loads on arrival (the user, the robots, the newest app version, the push
 * registration).
 */
fun ApiServer.startRoutes() {
    // The refresh token is spent: a new pair replaces the old one.
    route("GET", "/auth/refresh-token", auth = false) { call ->
        val userId = refreshTokens.remove(call.query["refreshToken"].orEmpty())
            ?: return@route fail("0051204", "refresh token not valid")
        call.header("Authorization")?.removePrefix("Bearer ")?.let { accessTokens.remove(it) }
        ok(issueSession(accounts.values.first { it.userId == userId }))
    }
    route("GET", "/users/self") { call ->
        val me = call.account!!
        ok(mapOf("userId" to me.userId, "userName" to me.userName, "email" to me.email, "avatar" to me.avatar,
            "countryName" to Locale("", me.country).getDisplayCountry(Locale.ENGLISH)))
    }
    route("GET", "/app/devices") { call ->
        val me = call.account!!
        val shared = call.query["isShared"] == "true"
        // The user's robots are those owned and those whose share was accepted; "shared" lists the shares offered.
        ok(devices.values.filter { if (shared) it.shares.containsKey(me.userId) else it.ownerId == me.userId || it.shares[me.userId] == "Accepted" }
            .sortedBy { it.createTime }.map { device(it, me) })
    }
    route("POST", "/ota2/app/version/latest") { call ->
        val body = call.json
        val appId = body["appId"].asString
        val secret = appSecrets[appId] ?: return@route fail("0000404", "unknown app")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val sign = mac.doFinal((appId + body["os"].asString + body["channel"].asString).toByteArray())
            .joinToString("") { "%02x".format(it) }
        if (sign != body["sign"].asString) return@route fail("0000403", "bad sign")
        // A release without a channel is published on "prod".
        ok(appReleases.filter { it["appId"].asString == appId && (it["channel"]?.asString ?: "prod") == body["channel"].asString }
            .maxByOrNull { it["versionCode"].asLong })
    }
    // The crash-marker upload at start (and the log bundles of feedback and failed set-ups).
    route("POST", "/log/upload", auth = false) { call ->
        logUploads += call.parts.mapValues { (_, part) ->
            part.first?.let { "$it (${part.second.size} bytes)" } ?: String(part.second, Charsets.UTF_8)
        }
        ok()
    }
    route("POST", "/message-center/api/v1/app2pro/users/binding") { call ->
        val body = call.json
        pushRegistrations[body["registrationId"].asString] =
            call.account!!.userId to body["registrationToken"]?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        ok()
    }
}

/** A robot as the app's DeviceBean, seen by [me]: its owner sees who it is shared with. */
private fun ApiServer.device(d: ApiServer.Device, me: ApiServer.Account): JsonObject {
    val owner = accounts.values.firstOrNull { it.userId == d.ownerId }
    val users = if (d.ownerId == me.userId) d.shares.map { (userId, state) ->
        val user = accounts.values.first { it.userId == userId }
        mapOf("userId" to userId, "username" to user.userName, "avatar" to user.avatar, "shareState" to state,
            "createTime" to d.createTime)
    } else emptyList()
    return gson.toJsonTree(mapOf("deviceId" to d.deviceId, "nickname" to d.nickname, "ownerId" to d.ownerId,
        "owner" to (d.ownerId == me.userId), "ownerName" to owner?.userName, "connected" to online(d), "sn" to d.sn,
        "product" to d.productId?.let { state.products[it] }, "panel" to d.productId?.let { panel(it) },
        "slaverUsers" to users, "createTime" to d.createTime, "shareState" to d.shares[me.userId],
        "shareToken" to state.shareTokens.entries.firstOrNull { it.value == d.deviceId to me.userId }?.key)).asJsonObject
}
