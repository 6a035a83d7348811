/*
 * Abstract state type with no members of its own and a nested DeviceActionStateEmpty subtype,
 * whose static initializer creates one instance and publishes it as INSTANCE for callers to share.
 */
package com.garrozo.android.ui.device;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public abstract class DeviceActionState {
    @StabilityInferred(
            parameters = 0
    )
    public static final class DeviceActionStateEmpty extends DeviceActionState {
        @NotNull
        public static final DeviceActionState.DeviceActionStateEmpty INSTANCE;

        static {
            DeviceActionState.DeviceActionStateEmpty instance = new DeviceActionState.DeviceActionStateEmpty();
            INSTANCE = instance;
        }
    }
}
