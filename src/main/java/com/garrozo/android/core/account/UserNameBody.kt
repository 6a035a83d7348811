/*
 * Body for updateUserName, serialized with a single userName field.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class UserNameBody(
    val userName: String,
)
