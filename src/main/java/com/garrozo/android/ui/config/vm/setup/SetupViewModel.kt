/*
 * Hilt view model injected with a Wi-Fi name provider, a device store, a Wi-Fi manager and a Wi-Fi
 * record repository. It holds a read-only SetupViewState flow that starts from empty defaults.
 */
package com.garrozo.android.ui.config.vm.setup

import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModel
import app.domain.DeviceStore
import logging.Logger
import com.garrozo.android.core.device.WifiRecordRepository
import com.garrozo.android.ui.WifiNameProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SetupViewModel @Inject constructor(
    wifiNameProvider: WifiNameProvider,
    private val appPreference: DeviceStore,
    wifiManager: WifiManager,
    private val wiFiRecordDao: WifiRecordRepository
) : ViewModel() {

    private val state = MutableStateFlow(SetupViewState()).asStateFlow()

    /**
     * The framework calls this once, when the owner is finally destroyed. Here it only writes a
     * log line.
     */
    override fun onCleared() {
        Logger.info("onCleared")
    }
}
