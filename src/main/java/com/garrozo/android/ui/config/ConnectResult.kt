/*
 * Models one outcome of a device connection attempt: a connected device, a failure with optional
 * code and uuid, or progress.
 */
package com.garrozo.android.ui.config

import com.privivex.smart.model.ActivatorProgress
import com.privivex.smart.model.IotDevice

sealed class ConnectResult {
    data class Success(val iotDevice: IotDevice) : ConnectResult()
    data class Failure(val code: String?, val uuid: String?) : ConnectResult()
    data class Progress(val progress: ActivatorProgress) : ConnectResult()
}
