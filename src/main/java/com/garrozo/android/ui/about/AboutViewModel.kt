/*
 * Keeps the about screen's state in a StateFlow and checks for a newer app on creation and on
 * request. init runs a silent check. submit either hides the update dialog or runs a visible check
 * wrapped in a loading flag. Both check paths go through checkUpdate, which writes noUpdate,
 * appInfo and showUpdate.
 */
package com.garrozo.android.ui.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.domain.AppContact
import com.garrozo.android.core.upgrade.UpgradeManager
import com.garrozo.android.ui.R

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import plugin.PluginManager
import app.domain.AccountInfo
import app.toast.ToastHelper

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val pluginManager: PluginManager,
    private val notifyManager: PushMessageHandler,
    private val upgradeApi: UpgradeManager,
    buildSettings: AccountInfo
) : ViewModel() {
    private val _state = MutableStateFlow(AboutViewState())

    init {
        viewModelScope.launch {
            checkUpdate(true)
        }
    }

    val state = _state.asStateFlow()

    /**
     * Joins the user id and login time with '#', so id "u1" and time 42 give "u1#42".
     */
    val versionKey = "${buildSettings.userId}#${buildSettings.loginTime}"
    val appContact: AppContact? = buildSettings.contact

    // silence 为 true 时，无更新不弹出提示
    private suspend fun checkUpdate(silence: Boolean) {
        val result = upgradeApi.getNewerApp()
        // let returns Unit here, so the elvis branch runs only when data is null; noUpdate is 1
        // when an update is found, 2 when none is found on a visible check, and 0 when none is
        // found on a silent one.
        result.data?.let {
            _state.value = _state.value.copy(noUpdate = 1, appInfo = it, showUpdate = true)
        } ?: if (!silence) {
            _state.value = _state.value.copy(noUpdate = 2)
            ToastHelper.showToastWithMessage(R.string.update_noUpdate, null)
        } else {
            _state.value = _state.value.copy(noUpdate = 0)
        }
    }

    /** Failed closes the update dialog; any other state checks for an update. */
    fun submit(action: UpgradeUiState) {
        if (action is UpgradeUiState.Failed) {
            _state.value = _state.value.copy(showUpdate = false)
            return
        }
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true)
            checkUpdate(false)
            _state.value = _state.value.copy(loading = false)
        }
    }
}
