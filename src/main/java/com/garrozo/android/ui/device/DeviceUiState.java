/*
 * Abstract UI state type with no members of its own; its nested DeviceUiStateEmpty subtype builds
 * one instance in a static initializer and exposes it as INSTANCE.
 */
package com.garrozo.android.ui.device;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public abstract class DeviceUiState {
    @StabilityInferred(
            parameters = 0
    )
    public static final class DeviceUiStateEmpty extends DeviceUiState {
        @NotNull
        public static final DeviceUiState.DeviceUiStateEmpty INSTANCE;

        static {
            DeviceUiState.DeviceUiStateEmpty instance = new DeviceUiState.DeviceUiStateEmpty();
            INSTANCE = instance;
        }
    }
}
