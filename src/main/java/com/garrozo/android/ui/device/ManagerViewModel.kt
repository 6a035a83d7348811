/*
 * Holds the device list screen's state and reloads the bound-device list from the repository. A
 * load runs once on creation, on each REFRESH app message and on five push message types. Every
 * trigger goes through submitListAction, which launches getBindDevices in viewModelScope. Results
 * land in one MutableStateFlow, exposed read-only as viewState.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.domain.UserProfile

import logging.Logger

import com.garrozo.android.core.AppMsgType
import com.garrozo.android.core.MsgPushType
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.ui.UiFormatUtils

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@HiltViewModel
class ManagerViewModel @Inject constructor(private val userPreference: UserProfile,
    private val deviceService: DeviceRepository,
    private val notifyManager:PushMessageHandler) : ViewModel() {
    /**
     * Starts with an empty list and isLoading set to true, so the screen shows loading until the
     * first load in init finishes.
     */
    private val uiState = MutableStateFlow(ManagerViewState(listOf(), true, false))
    val viewState: StateFlow<ManagerViewState> = uiState.asStateFlow()
    /**
     * Sets isLoading before the fetch. On failure it shows the error and keeps the previous list.
     * On success a null payload becomes an empty list.
     */
    private suspend fun getBindDevices() {
        this@ManagerViewModel.uiState.value = this@ManagerViewModel.uiState.value.copy(isLoading = true)
        val res = deviceService.getDeviceList()
        if (!res.isSuccess()) {
            UiFormatUtils.showError(res)
            this@ManagerViewModel.uiState.value = this@ManagerViewModel.uiState.value.copy(isLoading = false)
        } else {
            this@ManagerViewModel.uiState.value = this@ManagerViewModel.uiState.value.copy(deviceList = res.data() ?: listOf(), isLoading = false)
        }
    }
    /**
     * The action argument is ignored, and any call just reloads the list.
     */
    fun onAction(action: DeviceMenuAction) {
        submitListAction(DeviceMenuAction.EmptyMenuAction)
    }

    init {
        viewModelScope.launch {
            notifyManager.appMessages().filter { it== AppMsgType.REFRESH }.collect {
                Logger.log( "notifyManager.notifyFlow")
                submitListAction( DeviceMenuAction.EmptyMenuAction)
            }
        }
        viewModelScope.launch {
            notifyManager.pushMessages().filter { it== MsgPushType.OWNER_DELETE||it==MsgPushType.SLAVER_DELETE||it==MsgPushType.REMOVE_SHARE||it==MsgPushType.SHARE_ACCEPT||it==MsgPushType.OTHERS_BIND }.collect {
                submitListAction(DeviceMenuAction.EmptyMenuAction)

                // These two types also reach a second reload through onAction, so the list is
                // fetched twice for them.
                if (it== MsgPushType.SHARE_ACCEPT||it==MsgPushType.SLAVER_DELETE){
                    onAction(DeviceMenuAction.EmptyMenuAction)
                }
            }
        }
        submitListAction(DeviceMenuAction.EmptyMenuAction)
    }
    fun submitListAction(action: DeviceMenuAction) {
        viewModelScope.launch {
            getBindDevices()
        }
    }
}
