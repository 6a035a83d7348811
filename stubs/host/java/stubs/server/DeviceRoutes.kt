package stubs.server

/**
 * Device management and sharing: renaming and removing a robot, its members, inviting a user by
 * e-mail (a pending share with a token, and a SHARE message for the invited user), the invited
 * user's reply, and the user lookup. A share is in [ApiServer.Device.shares] (user id -> "Pending"
 * or "Accepted"); its token in [State.shareTokens].
 */
fun ApiServer.deviceRoutes() {
    // The owner or a member who accepted the share may rename the robot.
    route("POST", "/user-device/device/nickname") { call ->
        val device = devices[call.json["deviceId"]?.asString.orEmpty()]
            ?.takeIf { it.ownerId == call.account!!.userId || it.shares[call.account!!.userId] == "Accepted" }
            ?: return@route fail("0040400", "no such device")
        device.nickname = call.json["nickname"].asString
        ok()
    }
    // The owner unbinds the robot (its members lose it); a member leaves the share.
    route("DELETE", "/user-device/device") { call ->
        val me = call.account!!
        val device = devices[call.query["deviceId"].orEmpty()] ?: return@route fail("0040400", "no such device")
        when {
            device.ownerId == me.userId -> {
                devices.remove(device.deviceId)
                device.shares.keys.forEach { unshare(device, it, "OWNER_DELETE", me) }
            }
            device.shares.containsKey(me.userId) -> unshare(device, me.userId, "SLAVER_DELETE", me, device.ownerId)
            else -> return@route fail("0040400", "no such device")
        }
        ok()
    }
    route("GET", "/user-device/users") { call ->
        val device = owned(call) ?: return@route fail("0040400", "no such device")
        ok(device.shares.map { (userId, state) ->
            val user = accounts.values.first { it.userId == userId }
            mapOf("userId" to userId, "username" to user.userName, "avatar" to user.avatar, "shareState" to state,
                "createTime" to device.createTime)
        })
    }
    route("DELETE", "/user-device/device/sharing") { call ->
        val device = owned(call) ?: return@route fail("0040400", "no such device")
        val member = call.json["slaverId"].asString
        if (!device.shares.containsKey(member)) return@route fail("0040401", "not a member")
        unshare(device, member, "REMOVE_SHARE", call.account!!)
        ok()
    }
    route("POST", "/user-device/device/sharing") { call ->
        val me = call.account!!
        val body = call.json
        val invited = accounts[body["slaverAccount"].asString.trim()] ?: return@route fail("0040402", "user not found")
        if (invited.userId == me.userId) return@route fail("0040403", "cannot share with yourself")
        val shared = body["deviceIds"].asJsonArray.map { devices[it.asString] }
        if (shared.any { it?.ownerId != me.userId }) return@route fail("0040400", "no such device")
        shared.forEach { share(it!!, invited) }
        ok("")
    }
    route("POST", "/user-device/device/sharing/reply") { call ->
        val me = call.account!!
        val (deviceId, userId) = state.shareTokens[call.json["shareToken"].asString]?.takeIf { it.second == me.userId }
            ?: return@route fail("0040404", "share not found")
        val device = devices[deviceId] ?: return@route fail("0040400", "no such device")
        if (call.json["shareStatus"].asString == "ACCEPT") {
            device.shares[userId] = "Accepted"
            message(device.ownerId, me.userId, "SHARE_ACCEPT", "Share accepted", "${me.userName} accepted ${device.nickname}")
        } else {
            unshare(device, userId, "SHARE_REFUSE", me, device.ownerId)
        }
        ok("")
    }
    route("GET", "/users/query") { call ->
        ok(call.query["accounts"].orEmpty().split(',').mapNotNull { accounts[it.trim()] }.map {
            mapOf("userId" to it.userId, "userName" to it.userName, "email" to it.email, "avatar" to it.avatar)
        })
    }
}

/** Shares [device] with [user] as a pending share: a new token, and a SHARE message that carries it. */
fun ApiServer.share(device: ApiServer.Device, user: ApiServer.Account): String {
    val token = newToken()
    state.shareTokens.values.remove(device.deviceId to user.userId)
    state.shareTokens[token] = device.deviceId to user.userId
    val owner = accounts.values.first { it.userId == device.ownerId }
    message(user.userId, owner.userId, "SHARE", "Device shared", "${owner.userName} shared ${device.nickname} with you",
        mapOf("shareToken" to token))
    // Last, so that a pending share always has its message.
    device.shares[user.userId] = "Pending"
    return token
}

/** Ends [userId]'s share of [device]; [to] gets a message of [type] from [by]. */
fun ApiServer.unshare(device: ApiServer.Device, userId: String, type: String, by: ApiServer.Account, to: String = userId) {
    device.shares.remove(userId)
    state.shareTokens.values.remove(device.deviceId to userId)
    message(to, by.userId, type, "Device sharing", "${device.nickname}: sharing ended")
}

private fun ApiServer.owned(call: ApiServer.Call): ApiServer.Device? {
    val deviceId = call.query["deviceId"] ?: call.json["deviceId"].asString
    return devices[deviceId]?.takeIf { it.ownerId == call.account!!.userId }
}
