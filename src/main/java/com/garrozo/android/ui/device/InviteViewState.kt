package com.garrozo.android.ui.device

import com.garrozo.android.core.domain.UserBean

/**
 * 邀请用户
 */
data class InviteViewState(
    val isLoading: Boolean = false,
    val email: String = "",
    val userInfo: UserBean? = null,
    val showUserDialog: Boolean = false, //显示邀请用户
    val showUnknownUserDialog: Boolean = false, //未知用户邮箱弹框
)
