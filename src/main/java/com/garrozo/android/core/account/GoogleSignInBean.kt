/*
 * Holds a Google ID token, the country and a register flag.
 */
package com.garrozo.android.core.account

import androidx.annotation.Keep

@Keep
data class GoogleSignInBean(val country:String, val idToken: String, val register: Boolean)
