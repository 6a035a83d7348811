/*
 * The same fields as PhonePwdBean plus a verifyCode, as one flat data class.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class PhonePwdCodeBean(
    val country: String,
    val mobilePhone: String,
    val password: String,
    val verifyCode: String,
)
