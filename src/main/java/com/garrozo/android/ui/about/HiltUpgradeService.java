/*
 * Base upgrade service that lazily creates its Hilt component manager and injects members once in
 * onCreate, before the superclass runs.
 */
package com.garrozo.android.ui.about;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltUpgradeService extends Service implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so that threads taking the unlocked fast path see a manager that was
     * fully built under the lock.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, so a subclass onCreate that calls super first
        // can use its injected fields afterward.
        if (!this.injected) {
            this.injected = true;
            ((UpgradeServiceEntryPoint) generatedComponent()).inject((UpgradeService) this);
        }
        super.onCreate();
    }
}
