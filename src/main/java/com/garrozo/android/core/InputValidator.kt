/*
 * Validates user input; the email check needs the whole string to match Android's pattern.
 */
package com.garrozo.android.core

import android.util.Patterns

/** Checks of what the user types. */
object InputValidator {
    @JvmStatic
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
