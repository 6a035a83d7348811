/*
 * Lets the viewModels delegate build a ShareViewModel for one device through the assisted factory;
 * the unchecked cast assumes ShareViewModel is the requested class.
 */
package com.garrozo.android.ui.device

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garrozo.android.core.device.DeviceBean

class ShareViewModelFactory(
    private val assistedFactory: ShareViewModel.AssistedFactory2,
    private val deviceBean: DeviceBean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val shareViewModel = assistedFactory.create2(deviceBean)
        return shareViewModel as T
    }
}
