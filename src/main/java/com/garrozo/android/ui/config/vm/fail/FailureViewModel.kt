/*
 * Hilt-injected view model that publishes the last stored Wi-Fi credentials as a read-only state
 * and, on creation, starts the uploader in the background.
 */
package com.garrozo.android.ui.config.vm.fail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.domain.DeviceStore
import upload.Uploader

@HiltViewModel
class FailureViewModel @Inject constructor(
    val appPreference: DeviceStore,
    val upload: Uploader,
) : ViewModel() {

    /**
     * Both fields call getLastWifi(), and the !! operator throws if it returns null, so a stored
     * network must exist before construction.
     */
    val state = MutableStateFlow(
        FailureViewState(
            ssid = appPreference.getLastWifi()!!.ssid,
            pwd = appPreference.getLastWifi()!!.password,
        )
    ).asStateFlow()

    override fun onCleared() {
        Logger.debug("onCleared")
    }

    init {
        // Runs on the IO dispatcher within viewModelScope, so the work is cancelled when the view
        // model is cleared; run always precedes flush.
        viewModelScope.launch(Dispatchers.IO) {
            upload.run()
            upload.flush()
        }
    }
}
