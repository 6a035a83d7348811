/*
 * Phone-and-password credentials; @Keep stops code shrinking from renaming the fields.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class PhonePwdBean(
    val country: String,
    val mobilePhone: String,
    val password: String,
)
