/*
 * Holds a registration ID, an optional token and a mobile OS type.
 */
package com.garrozo.android.core.message

import androidx.annotation.Keep

@Keep
data class RegistrationBean(val registrationId: String, val registrationToken: String?, val mobileOsType: String)
