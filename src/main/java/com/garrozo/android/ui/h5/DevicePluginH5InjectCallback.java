/*
 * Performs the one-time Hilt injection of the device-plugin web activity when its context becomes
 * available, keeping the done flag on the activity itself.
 */
package com.garrozo.android.ui.h5;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DevicePluginH5InjectCallback implements OnContextAvailableListener {
    public final DevicePluginH5ActivityBase activity;

    public DevicePluginH5InjectCallback(DevicePluginH5ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        DevicePluginH5ActivityBase activity = this.activity;
        // The flag is set before the component is built, so repeated events skip, and an exception
        // during injection leaves it set with no retry.
        if (!activity.injected) {
            activity.injected = true;
            // generatedComponent() lazily builds the component; it must implement DevicePluginH5ActivityInjector.
            DevicePluginH5ActivityInjector injector = (DevicePluginH5ActivityInjector) activity.generatedComponent();
            DevicePluginH5Activity activity2 = (DevicePluginH5Activity) activity;
            injector.injectDevicePluginH5Activity((DevicePluginH5Activity) activity2);
        }
    }
}
