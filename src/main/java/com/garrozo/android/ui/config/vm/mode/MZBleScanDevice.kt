/*
 * Bundles a Product and a LeScanDevice into one Serializable value with data-class equality.
 */
package com.garrozo.android.ui.config.vm.mode

import com.garrozo.android.core.domain.Product
import com.privivex.smart.model.ble.LeScanDevice
import java.io.Serializable

data class MZBleScanDevice(val modelBean: Product, val scanDeviceBean: LeScanDevice) :
    Serializable
