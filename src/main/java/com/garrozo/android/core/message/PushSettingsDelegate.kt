/*
 * Property delegate that stores a PushSettingBean as Gson JSON under one KeyValueStore key. Each
 * read deserializes the stored string again.
 */
package com.garrozo.android.core.message

import com.google.gson.Gson
import com.garrozo.android.core.domain.PushSettingBean
import kotlin.reflect.KProperty
import app.domain.KeyValueStore

class PushSettingsDelegate(private val dataStore: KeyValueStore, private val gson: Gson) {
    private val pushSettingsKey = "message.pushSettings"

    operator fun getValue(thisRef: Any, property: KProperty<*>): PushSettingBean {
        val jstring = dataStore.getString(pushSettingsKey)
        return try {
            // The `!!` turns a null result into an exception, so a missing value falls through to
            // the all-enabled defaults.
            gson.fromJson(jstring, PushSettingBean::class.java)!!
        } catch (e: Exception) {
            PushSettingBean(
                enableSystemNotification = true,
                enableApplianceNotification = true,
                enableAlertNotification = true
            )
        }
    }

    /**
     * Only a MessageSettings owner can write, though any owner can read.
     */
    operator fun setValue(thisRef: MessageSettings, property: KProperty<*>, value: PushSettingBean) {
        dataStore.putString(pushSettingsKey, gson.toJson(value))
    }
}
