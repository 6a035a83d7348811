package stubs.server

import com.google.gson.JsonObject
import java.time.LocalTime
import java.time.ZoneId
import stubs.PushService

private const val MC = "/message-center/api/v1/app2pro"

/**
 * The message centre: each user's messages ([State.messages], made by the other endpoints through
 * [message]) with their read states, one classification's page and the unread counts, marking read
 * and deleting, the push switches and do-not-disturb. A new message is pushed to the user's phones
 * that hold a push token, unless its kind is switched off; the push says whether do-not-disturb is
 * in force at that moment in the phone's time zone.
 */
fun ApiServer.messageRoutes() {
    route("GET", "$MC/messages") { call ->
        ok(page(mine(call), call.query["page"]!!.toInt(), call.query["size"]!!.toInt()))
    }
    route("POST", "$MC/messages/classifications/statistics") { call ->
        val body = call.json
        val before = body["startUtcTimeStamp"].asString.toLong()
        val mine = mine(call)
        ok(mapOf(
            "specifiedClassificationMessages" to page(
                mine.filter { it.classification == body["messageClassification"].asString && it.createTime < before },
                body["page"].asString.toInt(), body["size"].asString.toInt()),
            "unreadMessageNumbers" to listOf("ALERT", "INFORM", "SYSTEM").map { c ->
                mapOf("messageClassification" to c, "number" to mine.count { it.classification == c && !it.read })
            },
        ))
    }
    route("PUT", "$MC/messages/statuses") { call ->
        val ids = call.json["messageIds"].asJsonArray.map { it.asString }
        mine(call).filter { it.messageId in ids }.forEach { it.read = true }
        ok()
    }
    route("DELETE", "$MC/messages") { call ->
        val ids = call.json["messageIds"].asJsonArray.map { it.asString }
        state.messages.removeAll(mine(call).filter { it.messageId in ids }.toSet())
        ok()
    }
    route("GET", "$MC/messages/push-settings") { call -> ok(pushSettings(call.account!!.userId)) }
    route("POST", "$MC/messages/push-settings") { call ->
        val body = call.json
        state.pushSettings[call.account!!.userId] = body
        ok(body)
    }
    route("GET", "$MC/messages/disturb-settings") { call -> ok(disturbSettings(call.account!!.userId)) }
    route("POST", "$MC/messages/disturb-settings") { call ->
        val body = call.json
        runCatching { LocalTime.parse(body["startTime"].asString); LocalTime.parse(body["endTime"].asString) }
            .onFailure { return@route fail("0000400", "bad time") }
        body.addProperty("zone", call.header("x-timezone-id") ?: ZoneId.systemDefault().id)
        state.disturbSettings[call.account!!.userId] = body
        ok(body)
    }
}

/** Which push switch lets each classification's messages through. */
private val KINDS = mapOf(
    "ALERT" to "enableAlertNotification", "INFORM" to "enableApplianceNotification", "SYSTEM" to "enableSystemNotification",
)

/** Kinds of messages that are about sharing and accounts go to the system classification. */
fun ApiServer.message(
    to: String, from: String, type: String, title: String, content: String,
    extras: Map<String, String> = emptyMap(), classification: String = "SYSTEM",
): State.Message {
    val m = State.Message("m" + newToken().take(12), to, from, type, classification, title, content, extras)
    state.messages += m
    if (pushSettings(to)[KINDS[classification]]?.asBoolean != false) {
        val push = mapOf("messageId" to m.messageId, "messageType" to type, "title" to title, "content" to content,
            "contentType" to "text", "noDisturbType" to if (quiet(to)) "OPEN" else "CLOSE")
        pushRegistrations.filterValues { it.first == to && it.second.isNotEmpty() }
            .keys.forEach { PushService.send(it, gson.toJson(push)) }
    }
    return m
}

private fun ApiServer.mine(call: ApiServer.Call) =
    state.messages.filter { it.toUserId == call.account!!.userId }.sortedByDescending { it.createTime }

private fun ApiServer.page(all: List<State.Message>, page: Int, size: Int): Map<String, Any> {
    val rows = all.drop((page - 1) * size).take(size)
    return mapOf("page" to page, "size" to size, "total" to all.size, "detailedMessageRecordVOs" to rows.map { m ->
        mapOf("messageId" to m.messageId, "toUserId" to m.toUserId, "fromUserId" to m.fromUserId,
            "createTime" to m.createTime.toString(), "updateTime" to m.createTime.toString(), "read" to m.read,
            "messageClassification" to m.classification,
            "message" to mapOf("content" to m.content, "title" to m.title, "contentType" to "text",
                "messageId" to m.messageId, "messageType" to m.messageType,
                "extras" to m.extras.takeIf { it.isNotEmpty() }?.let { it + ("imageUrl" to "") }))
    })
}

private fun ApiServer.pushSettings(userId: String): JsonObject = state.pushSettings[userId]
    ?: JsonObject().apply { KINDS.values.forEach { addProperty(it, true) } }

private fun ApiServer.disturbSettings(userId: String): JsonObject = state.disturbSettings[userId]
    ?: gson.toJsonTree(mapOf("noDisturbType" to "CLOSE", "startTime" to "23:00", "endTime" to "07:00")).asJsonObject

/** Whether the user's do-not-disturb is on and now, in the phone's time zone, falls in its hours. */
private fun ApiServer.quiet(userId: String): Boolean {
    val s = disturbSettings(userId)
    if (s["noDisturbType"].asString != "OPEN") return false
    val now = LocalTime.now(ZoneId.of(s["zone"]?.asString ?: ZoneId.systemDefault().id))
    val start = LocalTime.parse(s["startTime"].asString)
    val end = LocalTime.parse(s["endTime"].asString)
    return if (start <= end) now >= start && now < end else now >= start || now < end
}
