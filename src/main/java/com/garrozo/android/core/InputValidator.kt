package com.garrozo.android.core

import android.util.Patterns

/**
 * Checks user input before it is sent to the server.
 */
object InputValidator {
    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
