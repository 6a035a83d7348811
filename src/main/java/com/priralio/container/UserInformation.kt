/*
 * Holds user details as an immutable value; all five fields must be supplied.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class UserInformation(
    val userId: String,
    val nickName: String,
    val email: String,
    val countryCode: String,
    val isEurope: Boolean,
)
