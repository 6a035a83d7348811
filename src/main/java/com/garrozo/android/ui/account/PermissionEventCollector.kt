/*
 * Turns PhoneState events from the view model's flow into permission requests by setting the
 * camera or storage flag that the screen watches.
 */
package com.garrozo.android.ui.account

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionEventCollector(
    private val requestCameraPermission: MutableState<Boolean>,
    private val requestStorePermission: MutableState<Boolean>
) :
    FlowCollector<PhoneState> {
    override suspend fun emit(value: PhoneState) {
        // Any other PhoneState leaves both flags unchanged.
        if (value is PhoneState.Sending) {
            // 启动相机之前，申请权限
            requestCameraPermission.value = true
        } else if (value is PhoneState.Editing) {
            // 启动相册之前，申请权限
            requestStorePermission.value = true
        }
    }
}
