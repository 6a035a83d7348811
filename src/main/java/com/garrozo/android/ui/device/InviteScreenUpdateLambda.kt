/*
 * Stores a view model and a device so InviteScreen can be called again with no arguments.
 */
package com.garrozo.android.ui.device

import androidx.compose.runtime.Composable
import com.garrozo.android.core.device.DeviceBean

/**
 * Recomposes InviteScreen with the same arguments.
 */
internal class InviteScreenUpdateLambda (
    private val viewModel: InviteViewModel,
    private val deviceBean:DeviceBean,
    ) {
    @Composable
    operator fun invoke() {
        // Both are passed explicitly, so hiltViewModel is not consulted for this call.
        InviteScreen(viewModel,deviceBean)
    }
}
