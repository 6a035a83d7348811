/*
 * Exposes a state flow that starts as EnjoyViewState(0) and is replaced with EnjoyViewState built
 * from each value the device repository's observeDevices emits.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrozo.android.core.PushMessageHandler
import com.garrozo.android.core.device.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EnjoyViewModel @Inject constructor(
    private val notifyManager: PushMessageHandler,
    private val deviceService: DeviceRepository
) : ViewModel() {
    private val _state = MutableStateFlow(EnjoyViewState(0))
    val state = _state.asStateFlow()

    /**
     * Both coroutines start when the view model is created and are cancelled when viewModelScope
     * ends.
     */
    init {
        viewModelScope.launch {
            // Each emission replaces the whole state rather than merging into it.
            deviceService.observeDevices().collect {
                _state.value = EnjoyViewState(it)
            }
        }
        // This runs in its own coroutine, because a collect on the same coroutine would hold it
        // back until the observed flow completes.
        viewModelScope.launch {
            deviceService.getSharedDevices()
        }
    }
}
