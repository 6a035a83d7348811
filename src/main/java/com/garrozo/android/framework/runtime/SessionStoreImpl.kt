/*
 * Stores and removes the session's expiry and token pair as three SharedPreferences keys; the
 * getters return null until saveSession runs, and again after clear.
 */
package com.garrozo.android.framework.runtime

import android.content.SharedPreferences
import androidx.core.content.edit
import com.garrozo.android.core.account.SessionStore
import javax.inject.Inject
import javax.inject.Singleton

/** The signed-in session's tokens, kept in SharedPreferences. */
@Singleton
class SessionStoreImpl @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : SessionStore {
    override fun getAccessToken(): String? = sharedPreferences.getString("session.accessToken", null)

    override fun getRefreshToken(): String? = sharedPreferences.getString("session.refreshToken", null)

    override fun saveSession(expiresIn: Long, accessToken: String, refreshToken: String) {
        // commit = true writes synchronously, so all three values, written in one edit, are on
        // disk when the method returns.
        sharedPreferences.edit(commit = true) {
            putLong("session.expiresIn", expiresIn)
            putString("session.accessToken", accessToken)
            putString("session.refreshToken", refreshToken)
        }
    }

    override fun clear() {
        // One committed edit removes all three keys together.
        sharedPreferences.edit(commit = true) {
            remove("session.expiresIn")
            remove("session.accessToken")
            remove("session.refreshToken")
        }
    }
}
