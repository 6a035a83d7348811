package com.garrozo.android.core.domain

import androidx.annotation.Keep

/** The account as `users/self` and `users/query` return it. */
@Keep
data class UserBean(
    val userId: String,
    val userName: String?,
    val email: String?,
    val mobilePhone: String?,
    val avatar: String?,
    val countryName: String?,
)
