/*
 * Sealed set of config screen states, kept by @Keep; Failure records the failing step and whether
 * Bluetooth config was used.
 */
package com.garrozo.android.ui.config.vm

import androidx.annotation.Keep

@Keep
sealed class ConfigState {
    data class Success(val deviceName: String, val deviceId: String) : ConfigState()
    data class Failure(val code: String, val msg: String, val step: Int, val btConfig: Boolean) : ConfigState()
    data class Configing(val step: Int) : ConfigState()
    data class ConnectRobotAp(val ssidPre: String = "") : ConfigState()
    data class ConfigInit(val msg:String = "init"): ConfigState()
}
