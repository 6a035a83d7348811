/*
 * Holds the invite screen's state in a StateFlow and turns UI actions into updates of it. A typed
 * email is stored in state. A lookup checks its format, queries the account repository and opens
 * either the user dialog or the unknown-user dialog. An invite sends the device id and that same
 * email to the device repository. Each remote call sets isLoading first and clears it on both
 * success and failure.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.toast.ToastHelper
import com.garrozo.android.core.InputValidator
import com.garrozo.android.core.account.AccountRepository
import com.garrozo.android.core.device.DeviceBean
import com.garrozo.android.core.device.DeviceRepository
import com.garrozo.android.ui.R
import com.garrozo.android.ui.UiFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class InviteViewModel @Inject constructor(
    private val deviceService: DeviceRepository,
    private val accountService: AccountRepository,
) : ViewModel() {

    /**
     * Starts idle with an empty email; every update copies the current value, so fields not named
     * in a copy are kept.
     */
    private val mutableState = MutableStateFlow(InviteViewState(isLoading = false, email = ""))
    val state: StateFlow<InviteViewState> = mutableState.asStateFlow()

    private suspend fun searchUser() {
        // An invalid email only shows a toast and returns, so isLoading and the dialogs are left
        // untouched.
        if (!InputValidator.isValidEmail(state.value.email)) {
            ToastHelper.showToastWithMessage(R.string.user_register_email_invalid, null)
            return
        }
        mutableState.value = state.value.copy(isLoading = true)
        val result = accountService.findUser(state.value.email)
        if(result.isSuccess()) {
            val data = result.data
           // Success with null data means no account matched, so the unknown-user dialog is raised
           // instead of the user dialog.
           if(data != null) {
               mutableState.value = state.value.copy(isLoading = false, userInfo =  data, showUserDialog = true)
           } else {
               mutableState.value = state.value.copy(isLoading = false, showUnknownUserDialog = true)
           }
        } else {
            mutableState.value = state.value.copy(isLoading = false)
            UiFormatUtils.showError(result)
        }
    }

    private suspend fun invite(deviceBean: DeviceBean) {
        mutableState.value = state.value.copy(isLoading = true)
        // The email sent is the one in state, not a field of the found user.
        val result = deviceService.updateDeviceStatus(deviceBean.id ?: "", state.value.email)
        if (result.isSuccess()) {
            ToastHelper.showToastWithMessage(R.string.user_robot_invite_send_success, null)
            // On success the found user and its dialog are cleared; on failure they stay as they
            // were.
            mutableState.value = state.value.copy(isLoading = false, userInfo = null, showUserDialog = false)
        } else {
            UiFormatUtils.showError(result)
            mutableState.value = state.value.copy(isLoading = false)
        }
    }

    /**
     * ChangeEmailAction updates state at once; the other actions run in viewModelScope and stop if
     * the ViewModel is cleared. CancelInviteAction starts the lookup, and SubmitInviteAction only
     * hides the unknown-user dialog.
     */
    fun onAction(action: InviteAction) {
        when(action) {
            is InviteAction.ChangeEmailAction -> {
                mutableState.value = state.value.copy(email = action.email)
            }
            is InviteAction.CancelInviteAction -> {
                viewModelScope.launch {
                    searchUser()
                }
            }
            is InviteAction.SubmitInviteAction -> {
                viewModelScope.launch {
                    mutableState.value = state.value.copy(showUnknownUserDialog = false)
                }
            }
            is InviteAction.ClearInviteAction -> {
                viewModelScope.launch {
                    mutableState.value = state.value.copy(isLoading = false, userInfo = null, showUserDialog = false)
                }
            }
            is InviteAction.InviteUserAction -> {
                viewModelScope.launch {
                    invite(action.deviceBean)
                }
            }
        }
    }
}
