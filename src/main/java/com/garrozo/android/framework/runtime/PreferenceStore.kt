/*
 * Implements KeyValueStore on top of the injected SharedPreferences. Reads give null or false for
 * a missing key, and each put or remove opens its own editor through the androidx edit extension,
 * which applies asynchronously by default.
 */
package com.garrozo.android.framework.runtime

import android.content.SharedPreferences
import androidx.core.content.edit
import app.domain.KeyValueStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceStore @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : KeyValueStore {
    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    override fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    override fun getBoolean(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    /**
     * A null value passed to the editor's putString removes the key, just as remove does.
     */
    override fun putString(key: String, value: String?) {
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    override fun remove(key: String) {
        sharedPreferences.edit {
            remove(key)
        }
    }
}
