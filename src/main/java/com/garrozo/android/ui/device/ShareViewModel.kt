/*
 * Holds the sharing-screen state for one device and turns user actions into repository calls.
 * Actions arrive through submit, which launches coroutines in the view model scope. Results are
 * written to one state flow by copying its current value, so each write keeps the fields it does
 * not name. Deleting takes two steps: a dialog action stores the member id and opens the
 * confirmation dialog, and a later confirm action uses that id and then reloads the list.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import app.domain.UserProfile
import app.toast.ToastHelper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShareViewModel @AssistedInject constructor(
    @Assisted val deviceBean: DeviceBean,
    private val deviceService: DeviceRepository,
    private val userPreference: UserProfile
) : ViewModel() {
    @AssistedFactory
    interface AssistedFactory2 {
        fun create2(deviceBean: DeviceBean): ShareViewModel
    }

    private val stateFlow = MutableStateFlow(ShareViewState())
    val state = stateFlow.asStateFlow()

    /**
     * Sets isLoading around the fetch; on failure the previous list is kept and the error is
     * shown.
     */
    suspend fun query() {
        val deviceId = deviceBean.id
        stateFlow.value = stateFlow.value.copy(isLoading = true)
        val response = deviceService.getUserDevices(deviceId)
        if (response.isSuccess) {
            stateFlow.value = stateFlow.value.copy(
                isLoading = false,
                shareUserList = response.data ?: emptyList()
            )
        } else {
            stateFlow.value = stateFlow.value.copy(isLoading = false)
            UiFormatUtils.showError(response)
        }
    }

    fun submit(action: ShareUserAction) {
        if (action is ShareUserAction.ClearShareUserAction) {
            viewModelScope.launch { query() }
        } else if (action is ShareUserAction.AddShareUserAction) {
            viewModelScope.launch {
                // Without a bindingId, nothing is sent and the share_to_self message is shown
                // instead.
                val userId = userPreference.bindingId
                if (userId == null) {
                    ToastHelper.showToastWithMessage(R.string.share_to_self, null)
                    return@launch
                }
                // The email is trimmed first; success only shows a toast and does not reload the
                // list.
                val response = deviceService.updateDeviceStatus(deviceBean.id, action.email.trim())
                if (response.isSuccess) {
                    ToastHelper.showToastWithMessage(R.string.user_robot_invite_send_success, null)
                } else {
                    UiFormatUtils.showError(response)
                }
            }
        } else if (action is ShareUserAction.DeleteShareDialogUserAction) {
            shareCode = action.memberId
            stateFlow.value = stateFlow.value.copy(deleteUserDialog = true)
        } else if (action is ShareUserAction.DeleteShareUserAction) {
            viewModelScope.launch {
                // A declined confirmation just closes the dialog.
                if (!action.delete) {
                    stateFlow.value = stateFlow.value.copy(deleteUserDialog = false)
                    return@launch
                }
                // The local copy of the mutable property lets the null check smart-cast it; with
                // no member chosen, the dialog simply closes.
                val shareCode = shareCode
                if (shareCode == null) {
                    stateFlow.value = stateFlow.value.copy(deleteUserDialog = false)
                    return@launch
                }
                stateFlow.value = stateFlow.value.copy(isLoading = true)
                val response = deviceService.bindDevice(
                    deviceBean.id ?: "",
                    shareCode
                )
                stateFlow.value = stateFlow.value.copy(isLoading = false)
                if (response.isSuccess) {
                    // The reload runs in its own coroutine, so the dialog flag below is cleared
                    // without waiting for it.
                    submit(ShareUserAction.ClearShareUserAction)
                } else {
                    UiFormatUtils.showError(response)
                }
                stateFlow.value = stateFlow.value.copy(deleteUserDialog = false)
            }
        }
    }

    /**
     * Member id chosen in the delete dialog; it stays set after a delete until the next dialog
     * action replaces it.
     */
    var shareCode: String? = null
}
