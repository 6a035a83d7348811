package com.garrozo.android.ui.h5;

import androidx.lifecycle.i0_2;

/**
 * Hilt base activity that owns its component manager and view model factory.
 */
public abstract class DevicePluginH5ActivityBase extends androidx.appcompat.app.g_2 implements bb.b_2 {
    public final Object componentLock;
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected;

    public DevicePluginH5ActivityBase() {
        componentLock = new Object();
        injected = false;
        U(new DevicePluginH5InjectCallback(this));
    }

    @Override
    public final Object h() {
        // Double-checked locking on componentLock; the volatile field makes the published manager
        // visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.h();
    }

    @Override
    public final i0_2.b_2 q() {
        // Wraps the default factory so Hilt can create injected view models.
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.q());
    }
}
