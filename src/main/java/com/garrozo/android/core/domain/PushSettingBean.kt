/*
 * Three on or off switches for system, appliance and alert push notifications.
 */
package com.garrozo.android.core.domain

import androidx.annotation.Keep

@Keep
data class PushSettingBean(
    val enableSystemNotification: Boolean,
    val enableApplianceNotification: Boolean,
    val enableAlertNotification: Boolean
)
