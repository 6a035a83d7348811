/*
 * Immutable snapshot pairing a loading flag with the device list; neither field has a default.
 */
package com.garrozo.android.ui.device

import com.garrozo.android.core.device.DeviceBean

data class OwnerViewState(
    val isLoading: Boolean,
    val deviceList: List<DeviceBean>,
)
