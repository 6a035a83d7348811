/*
 * Immutable share-screen state: loading flag, delete-dialog visibility and the device's shared
 * users.
 */
package com.garrozo.android.ui.device

import com.garrozo.android.core.domain.DeviceUser

data class ShareViewState(
    val isLoading: Boolean = false,
    val deleteUserDialog: Boolean = false,
    val shareUserList: List<DeviceUser> = emptyList()
)
