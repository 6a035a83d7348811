package com.garrozo.android.core.domain

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 共享用户类
 */
@Keep
data class DeviceUser(
	var userId: String,
	var username: String,
	var avatar: String?,
	var shareState: String? = null,
	var createTime: Long
) :
	Serializable
