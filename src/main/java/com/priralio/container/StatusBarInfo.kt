/*
 * Pairs a display flag with an integer height; both are required.
 */
package com.priralio.container

import androidx.annotation.Keep

@Keep
data class StatusBarInfo(
    val isDisplay: Boolean,
    val height: Int
)
