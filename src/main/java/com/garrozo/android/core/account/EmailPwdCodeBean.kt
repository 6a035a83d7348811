/*
 * Holds the country, email and password together with a verification code.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class EmailPwdCodeBean(val country: String, val email: String,
                            val password: String, val verifyCode:String)
