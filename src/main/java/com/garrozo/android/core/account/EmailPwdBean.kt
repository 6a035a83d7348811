/*
 * Holds one email and password pair for a credential request.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class EmailPwdBean(val email: String, val password: String)
