/*
 * Acts as a property delegate that stores a DisturbSettingBean as JSON under one fixed key in a
 * KeyValueStore. Reading parses that JSON and falls back to a default bean on any exception, and
 * writing serializes the bean and overwrites the key.
 */
package com.garrozo.android.core.message

import com.google.gson.Gson
import com.garrozo.android.core.domain.DisturbSettingBean
import app.domain.KeyValueStore
import kotlin.reflect.KProperty

class DisturbSettingDelegate(val dataStore: KeyValueStore, val gson: Gson) {
    val key = "message.disturbSettings"

    operator fun getValue(thisRef: Any, property: KProperty<*>): DisturbSettingBean {
        val value = dataStore.getString(key)
        return try {
            // Gson returns null for empty input, and !! turns that into the fallback.
            gson.fromJson(value, DisturbSettingBean::class.java)!!
        } catch (e: Exception) {
            // Missing or unreadable setting: do-not-disturb off with default hours
            DisturbSettingBean("CLOSE", "23:00", "07:00")
        }
    }

    operator fun setValue(thisRef: MessageSettings, property: KProperty<*>, value: DisturbSettingBean) {
        val jsonString = gson.toJson(value)
        dataStore.putString(key, jsonString)
    }
}
