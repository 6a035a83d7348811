/*
 * Pairs a list of device ids with a slaverAccount string.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class InviteShareBean(val deviceIds: List<String>, val slaverAccount:String)
