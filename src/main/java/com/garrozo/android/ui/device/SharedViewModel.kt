/*
 * Holds the shared-device screen state, which is a loading flag plus the list of shared devices,
 * and runs device actions against the repository on the view model's scope. Successful actions
 * lead back to query, either directly or through a REFRESH broadcast, and query publishes the new
 * list on the state flow that the UI observes. REFRESH messages from the push handler also trigger
 * query. Successful rename, accept and non-pending delete calls broadcast REFRESH so that other
 * listeners reload as well. Failed calls go through showError.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils.showError
import dagger.hilt.android.lifecycle.HiltViewModel
import app.toast.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@HiltViewModel
class SharedViewModel @Inject constructor(
    private val notifyManager: PushMessageHandler,
    private val deviceService: DeviceRepository,
) : ViewModel() {
    /**
     * Starts idle with an empty list until the first query finishes.
     */
    private val mutableState = MutableStateFlow(
        SharedViewState(
            isLoading = false,
            sharedDeviceList = emptyList()
        )
    )
    /**
     * Read-only view for the UI; only this class writes mutableState.
     */
    val state: StateFlow<SharedViewState> = mutableState.asStateFlow()

    init {
        // Collects for the life of the view model, and each REFRESH message reruns query,
        // including REFRESH messages this class sends itself.
        viewModelScope.launch {
            notifyManager.appMessages().filter {
                return@filter it == AppMsgType.REFRESH
            }.collect {
                Logger.debug("notifyManager.notifyFlow")
                submit(DeviceAction.EmptyAction)
            }
        }
        // The initial load is launched separately, so it does not wait on the collector above.
        submit(DeviceAction.EmptyAction)
    }

    /**
     * Each handled action launches its own coroutine, so this returns at once and several actions
     * may run concurrently; action types not matched here are ignored.
     */
    fun submit(action: DeviceAction) {
        when (action) {
            is DeviceAction.EmptyAction -> {
                viewModelScope.launch {
                    query()
                }
            }

            is DeviceAction.DeleteRobotAction -> {
                viewModelScope.launch {
                    deleteRobot(action)
                }
            }

            is DeviceAction.AcceptInvitedAction -> {
                viewModelScope.launch {
                    acceptInvited(action.shareToken)
                }
            }

            is DeviceAction.ChangeRobotNameAction -> {
                val deviceBean = action.deviceBean
                viewModelScope.launch {
                    val robotSN = deviceBean.id
                    viewModelScope.launch {
                        // A 16-character name shows the too-long toast and stops before any
                        // request, while a 15-character name goes through.
                        if (action.name.length > 15) {
                            ToastHelper.showToastWithMessage(
                                R.string.netconfig_deviceNameTooLong,
                                null
                            )
                            return@launch
                        }
                        val result = deviceService.renameDevice(robotSN, action.name)
                        if (result.isSuccess()) {
                            Logger.info("ManagerViewModel ChangeRobotNameAction send Refresh")
                            // The list is not reloaded directly here; reloading relies on the
                            // REFRESH collector in init running query.
                            notifyManager.handleAppMessage(AppMsgType.REFRESH)
                        } else {
                            showError(result)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private suspend fun acceptInvited(shareToken: String) {
        val result = deviceService.unbindDevice(shareToken)
        if (result.isSuccess()) {
            Logger.info("MsgCategoryViewModel send Refresh")
            notifyManager.handleAppMessage(AppMsgType.REFRESH)
            ToastHelper.showToastWithMessage(R.string.robot_list_confirm_share_success, null)
            // Reload is triggered both by this direct submit and by the REFRESH broadcast that
            // init receives.
            submit(DeviceAction.EmptyAction)
        } else {
            showError(result)
        }
    }

    private suspend fun deleteRobot(action: DeviceAction.DeleteRobotAction) {
        val deviceBean = action.deviceBean
        // Non-pending entries are removed by device id, while pending entries are looked up by
        // share token, which must be non-null or the !! throws.
        if (!action.isPending) {
            viewModelScope.launch {
                val res = deviceService.removeDevice(deviceBean.id)
                if (res.isSuccess()) {
                    notifyManager.handleAppMessage(AppMsgType.REFRESH)
                    submit(DeviceAction.EmptyAction)
                } else {
                    showError(res)
                }
            }
        } else {
            val result = deviceService.getDeviceDetail(deviceBean.shareToken!!)
            if (result.isSuccess()) {
                submit(DeviceAction.EmptyAction)
            } else {
                showError(result)
            }
        }


    }

    private suspend fun query() {
        // Keeps the current list while loading so the UI does not show an empty list during the
        // request.
        mutableState.value = SharedViewState(
            isLoading = true,
            sharedDeviceList = mutableState.value.sharedDeviceList,
        )
        val result = deviceService.getSharedDevices()
        if (!result.isSuccess()) {
            showError(result)
            // On failure the previous list stays and only the loading flag is cleared.
            mutableState.value = SharedViewState(
                isLoading = false,
                sharedDeviceList = mutableState.value.sharedDeviceList,
            )
        } else {
            // A null payload is stored as an empty list.
            mutableState.value = SharedViewState(
                isLoading = false,
                sharedDeviceList = result.data() ?: emptyList()
            )
            // Sent only after a successful load.
            notifyManager.handleAppMessage(AppMsgType.UNPROCESSED_SHARED_MSG)
        }
    }

}
