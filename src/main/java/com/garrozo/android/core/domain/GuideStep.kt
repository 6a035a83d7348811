/*
 * Holds one guide step's text, picture URL and optional confirm label.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class GuideStep(val content:String, val picUrl:String, val confirmText:String?)
