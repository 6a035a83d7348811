/*
 * Phone login input: country, number, verification code and a register flag.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class LoginPhoneCode(
    val country: String,
    val mobilePhone: String,
    val verifyCode: String,
    val register: Boolean,
)
