/*
 * Holds a no-disturb setting: its type plus start and end times, all as strings.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class DisturbSettingBean(val noDisturbType: String, val startTime: String, val endTime: String)
