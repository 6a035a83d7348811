/*
 * Base for the device-plugin web activity that owns its Hilt activity component, builds it lazily
 * on first request, and supplies Hilt's view-model factory.
 */
package com.garrozo.android.ui.h5;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DevicePluginH5ActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock;
    /**
     * Volatile so the unlocked null check sees a fully published manager; creation happens only
     * under componentLock.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public DevicePluginH5ActivityBase() {
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new DevicePluginH5InjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the second check inside the lock stops two racing threads from both
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-annotated view models receive their dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
