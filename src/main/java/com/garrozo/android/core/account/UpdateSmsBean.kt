/*
 * Body that resetPassword sends: account name, verification code and new password.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class UpdateSmsBean(
    val name: String,
    val verifyCode: String,
    val newPassword: String,
)
