/*
 * Exposes the injected Wi-Fi manager and a buffered event channel that is read as a flow. With
 * receiveAsFlow, each event reaches only one collector.
 */
package com.garrozo.android.ui.config.vm.setup

import android.net.wifi.WifiManager
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

@HiltViewModel
class OpenViewModel @Inject constructor(
    val wifiManager: WifiManager
) : ViewModel() {

    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()
}
