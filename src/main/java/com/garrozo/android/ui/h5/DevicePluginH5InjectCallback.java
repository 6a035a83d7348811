package com.garrozo.android.ui.h5;

/**
 * Performs injection for DevicePluginH5ActivityBase directly instead of through a0().
 */
public final class DevicePluginH5InjectCallback implements a.b_2 {
    public final DevicePluginH5ActivityBase activity;

    public DevicePluginH5InjectCallback(DevicePluginH5ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        DevicePluginH5ActivityBase activity = this.activity;
        // The injected flag on the activity keeps injection to one run.
        if (!activity.injected) {
            activity.injected = true;
            // h() lazily builds the component; it must implement DevicePluginH5ActivityInjector.
            DevicePluginH5ActivityInjector injector = (DevicePluginH5ActivityInjector) activity.h();
            DevicePluginH5Activity activity2 = (DevicePluginH5Activity) activity;
            injector.injectDevicePluginH5Activity((DevicePluginH5Activity) activity2);
        }
    }
}
