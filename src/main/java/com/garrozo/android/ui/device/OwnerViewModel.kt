/*
 * Keeps the device list for the owner screen and reloads it on demand. Actions passed to submit
 * either reload the list or call the repository to rename or remove a device. A successful rename
 * or removal posts an in-app REFRESH message instead of reloading directly. The init block listens
 * for that message and for several push types, and each one triggers the same reload, which also
 * runs once at construction. All work runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.UserProfile
import app.toast.ToastHelper
import logging.Logger
import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.MsgPushType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@HiltViewModel
class OwnerViewModel @Inject constructor(
    private val userPreference: UserProfile,
    private val deviceService: DeviceRepository,
    private val notifyManager: PushMessageHandler
) : ViewModel() {

    /**
     * Starts as not loading with an empty list. The UI observes the read-only view below.
     */
    private val _state = MutableStateFlow(OwnerViewState(false, emptyList()))
    val state = _state.asStateFlow()

    /**
     * Dispatches a menu action. Action types without a branch are ignored.
     */
    fun submit(action: DeviceMenuAction) {
        when (action) {
            is DeviceMenuAction.EmptyMenuAction -> {
                viewModelScope.launch {
                    query()
                }
            }

            is DeviceMenuAction.ChangeRobotNameAction -> {
                viewModelScope.launch {
                    val id = action.deviceBean.id
                    viewModelScope.launch {
                        // A name longer than 15 characters is rejected with a toast before any
                        // repository call, so a 16-character name never reaches renameDevice.
                        if (action.name.length > 15) {
                            ToastHelper.showToastWithMessage(R.string.netconfig_deviceNameTooLong, null)
                            return@launch
                        }

                        val res = deviceService.renameDevice(id, action.name)
                        if (res.isSuccess) {
                            Logger.log("ManagerViewModel ChangeRobotNameAction send Refresh")
                            // The refresh goes through the message handler, so the collector in
                            // init reloads the list.
                            notifyManager.handleAppMessage(AppMsgType.REFRESH)
                        } else {
                            UiFormatUtils.showError(res)
                        }
                    }
                }
            }

            is DeviceMenuAction.DeleteRobotAction -> {
                viewModelScope.launch {
                    // Nothing happens unless the action's delete flag is true.
                    if (action.delete) {
                        val id = action.id
                        viewModelScope.launch {
                            val res = deviceService.removeDevice(id)
                            if (res.isSuccess) {
                                notifyManager.handleAppMessage(AppMsgType.REFRESH)
                            } else {
                                UiFormatUtils.showError(res)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private suspend fun query() {
        // copy keeps the current device list visible while the new one loads.
        _state.value = _state.value.copy(isLoading = true)
        val data = deviceService.getDeviceList()
        if (data.isSuccess) {
            // Only devices whose owner matches the current user preference value
            val devList = data.data.orEmpty().filter { dev ->
                dev.ownerId == userPreference.getRegionName()
            }
            // Replaces the whole state, clearing the loading flag together with setting the
            // filtered list.
            _state.value = OwnerViewState(false, devList)
        } else {
            UiFormatUtils.showError(data)
            // On failure the previous list is kept and only the loading flag is cleared.
            _state.value = _state.value.copy(isLoading = false)
        }
    }

    init {
        Logger.log("OwnerViewModel init")
        viewModelScope.launch {
            // Each REFRESH message leads to a fresh query through submit.
            notifyManager.appMessages().filter {
                it == AppMsgType.REFRESH
            }.collect {
                Logger.log("notifyManager.notifyFlow")
                submit(DeviceMenuAction.EmptyMenuAction)
            }
        }

        viewModelScope.launch {
            // Deletion, sharing and binding pushes all cause the same reload, since each can
            // change which devices this list should show.
            notifyManager.pushMessages().filter {
                it == MsgPushType.OWNER_DELETE || it == MsgPushType.SLAVER_DELETE ||
                        it == MsgPushType.REMOVE_SHARE || it == MsgPushType.SHARE_ACCEPT ||
                        it == MsgPushType.OTHERS_BIND
            }.collect {
                submit(DeviceMenuAction.EmptyMenuAction)
                val type = MsgPushType.BIND
            }
        }

        // Initial load, launched after both collectors are started.
        submit(DeviceMenuAction.EmptyMenuAction)
    }

}
