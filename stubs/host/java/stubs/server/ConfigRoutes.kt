package stubs.server

import com.google.gson.JsonObject

/**
 * Adding a robot: the product catalogue and each product's set-up guide (a product's "guide" object
 * in [State.products] holds its "bt" and "ap" steps), the one-time bind token a user asks for, the
 * robot's own bind call with that token (the robot reaches it at the service URL the app gave it;
 * the robot then is the token's user's, in [ApiServer.devices]), and the app's bind poll (naming the
 * device is DeviceRoutes' rename).
 */
fun ApiServer.configRoutes() {
    route("GET", "/app/products", auth = false) { ok(state.products.values.sortedBy { it["productId"].asString }) }
    route("GET", "/app/products/config-guide", auth = false) { call ->
        val id = call.query["productId"].orEmpty()
        val product = state.products[id] ?: return@route fail("404", "no product $id")
        val guide = product.getAsJsonObject("guide")?.deepCopy() ?: JsonObject()
        guide.addProperty("id", "$id-guide")
        guide.addProperty("productId", id)
        guide.addProperty("environment", "local")
        ok(guide)
    }
    route("GET", "/user-device/bind-token") { call ->
        val token = newToken()
        state.bindTokens[token] = State.Binding(call.account!!.userId)
        ok(token)
    }
    // The robot's call: body {bindToken, productId, sn, mac}; the device goes to the token's user.
    route("POST", "/device/bind", auth = false) { call ->
        val body = call.json
        val binding = state.bindTokens[body["bindToken"]?.asString.orEmpty()] ?: return@route fail("401", "unknown bind token")
        if (binding.deviceId != null) return@route fail("409", "bind token used")
        val product = state.products[body["productId"]?.asString.orEmpty()] ?: return@route fail("404", "unknown product")
        val sn = body["sn"].asString
        // A robot bound before (the same serial) goes over to its new owner.
        val id = devices.values.firstOrNull { it.sn == sn }?.deviceId ?: ("d" + newToken().take(12))
        val device = ApiServer.Device(id, binding.userId, product["productName"].asString, sn)
            .also { it.productId = product["productId"].asString; devices[id] = it }
        binding.productId = product["productId"].asString
        binding.mac = body["mac"]?.asString
        binding.deviceId = device.deviceId
        ok(device.deviceId)
    }
    // The bind poll: [] until a robot has bound itself with the caller's token.
    route("GET", "/user-device/devices") { call ->
        val binding = state.bindTokens[call.query["bindToken"].orEmpty()]
        if (binding == null || binding.userId != call.account!!.userId) return@route fail("401", "unknown bind token")
        val device = binding.deviceId?.let { devices[it] }?.takeIf { it.ownerId == binding.userId }
        ok(listOfNotNull(device?.let {
            mapOf("deviceId" to it.deviceId, "nickname" to it.nickname, "mac" to binding.mac, "ownerId" to it.ownerId, "productId" to binding.productId)
        }))
    }
}
