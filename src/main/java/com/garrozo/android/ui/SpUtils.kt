/*
 * Holds one app-wide SharedPreferences file named "spUtils", private to the app and opened from
 * the application context, injected as a singleton.
 */
package com.garrozo.android.ui

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sputils
 * 这个类用于存储SharedPreferences数据。
 */
@Singleton
class SpUtils @Inject constructor(
    @ApplicationContext context: Context
) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("spUtils", Context.MODE_PRIVATE)

    fun putBoolean2(key: String, value: Boolean) {
        // apply() writes to disk asynchronously, so the call returns without waiting.
        prefs.edit().putBoolean(key, value).apply()
    }
}
