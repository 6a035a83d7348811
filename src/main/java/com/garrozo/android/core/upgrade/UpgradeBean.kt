package com.garrozo.android.core.upgrade

import androidx.annotation.Keep

/**
 * Request body for the latest-version query; os defaults to "android" and is part of the signed
 * string.
 */
@Keep
data class UpgradeBean(
    val appId: String,//昵称
    val os: String = "android",//系统
    val channel: String,//设备Id
    //sign = 对 $appId$os$channel 做 HmacSHA256,密钥为token,结果转为十六进制
    val sign: String,
)
