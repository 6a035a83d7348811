/*
 * Holds one call from the page: an action key, an optional command id and an optional JSON
 * argument object.
 */
package com.priralio.container

import org.json.JSONObject

data class BridgeRequest(
    val key: String,
    val commandId: Long?,
    val value: JSONObject?
) {
    fun getBoolean(key: String): Boolean {
        val obj = value
        // A missing object or key yields false instead of throwing.
        if (obj == null || !obj.has(key)) return false
        return obj.getBoolean(key)
    }
    fun getString(key: String, defaultValue: String): String {
        val obj = value
        if (obj == null || !obj.has(key)) return defaultValue
        return obj.getString(key) ?: defaultValue
    }

    override fun toString(): String = "IosBridgeRequest(key=$key, commandId=$commandId, value=$value)"
}
