/*
 * Edits a device name and renames the device when it is saved. ModifyName only stores the pending
 * text. SaveName checks it, strips line breaks and calls renameDevice in viewModelScope. On
 * success it sets the success flag and pushes a refresh message; otherwise it shows the error. Two
 * state flows feed one combined DeviceNameState stream.
 */
package com.garrozo.android.ui.config.vm.name

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.toast.ToastHelper
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 设备名称设置
 */
@HiltViewModel
class DeviceNameViewModel @Inject constructor(
    private val notifyManager: PushMessageHandler,
    private val deviceService: DeviceRepository,
) : ViewModel() {

    /**
     * Pending name. It starts empty, so saving before any edit fails the blank check.
     */
    private val deviceNameFlow = MutableStateFlow("")

    private val updateSuccessFlow = MutableStateFlow(false)

    /**
     * Both sources are state flows, so this emits ("", false) at once and emits again whenever
     * either flow changes.
     */
    val state: Flow<DeviceNameState> =
        combine(deviceNameFlow, updateSuccessFlow) { deviceName, updateSuccess ->
            DeviceNameState(deviceName, updateSuccess)
        }

    fun handleAction(action: DeviceNameAction) {
        when (action) {
            is DeviceNameAction.ModifyName -> {
                deviceNameFlow.value = action.deviceName
            }

            is DeviceNameAction.SaveName -> {
                viewModelScope.launch {
                    if (deviceNameFlow.value.isBlank()) {
                        ToastHelper.showToastWithMessage(R.string.robot_edit_name_notice_empty, null)
                        return@launch
                    }

                    // The length is checked on the raw text, before line breaks are removed, so
                    // line-break characters count toward the limit. A 16-character name is
                    // rejected and a 15-character name passes.
                    if (deviceNameFlow.value.length > 15) {
                        //设备名不能超过15个字
                        ToastHelper.showToastWithMessage(R.string.netconfig_deviceNameTooLong, null)
                        return@launch
                    }

                    // Removes both the literal backslash-n and backslash-r sequences and real
                    // newline and carriage-return characters.
                    val str = deviceNameFlow.value.replace("\\n", "")
                        .replace("\n", "")
                        .replace("\\r", "")
                        .replace("\r", "")
                    val result = deviceService.renameDevice(action.deviceId, str)
                    if (result.isSuccess()) {
                        updateSuccessFlow.value = true
                        Logger.info("DeviceNameViewModel send Refresh")
                        notifyManager.notify(AppMsgType.REFRESH)
                    } else {
                        UiFormatUtils.showError(result)
                    }
                }
            }
        }
    }
}
