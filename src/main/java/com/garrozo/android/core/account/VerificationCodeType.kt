/*
 * Three kinds of verification code: login, registration and password reset.
 */
package com.garrozo.android.core.account

enum class VerificationCodeType {
    LOGIN,
    REGISTER,
    RESET_PASSWORD,
}
