/*
 * Shows the share list for a device passed in the launching intent, building its view model
 * through the injected assisted factory; closing the list finishes the activity.
 */
package com.garrozo.android.ui.device

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.garrozo.android.core.device.DeviceBean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShareActivity : ShareActivityBase() {
    @Inject
    lateinit var assistedFactory: ShareViewModel.AssistedFactory2

    @Composable
    override fun Content() {
        // Requires the extra "obj1" to hold a DeviceBean; a missing extra makes this cast throw.
        val deviceBean: DeviceBean = intent.extras?.get("obj1") as DeviceBean
        val viewModel: ShareViewModel by viewModels {
            ShareViewModelFactory(
                assistedFactory =assistedFactory,
                deviceBean =deviceBean
            )
        }
        ShareList(deviceBean, viewModel) { finish() }
    }
}
