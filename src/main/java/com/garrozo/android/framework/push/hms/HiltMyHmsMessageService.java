/*
 * Abstract base that the HMS push service extends so Hilt can fill its fields. generatedComponent
 * builds a ServiceComponentManager at most once and reuses it; onCreate runs injection first, then
 * the HmsMessageService setup.
 */
package com.garrozo.android.framework.push.hms;

import androidx.annotation.CallSuper;

import com.huawei.hms.push.HmsMessageService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the HMS push service: creates its component lazily and injects once in onCreate.
 */
public abstract class HiltMyHmsMessageService extends HmsMessageService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the inner recheck under componentManagerLock give one manager
        // even when first calls run at the same time.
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
        // The flag keeps a repeated onCreate from injecting twice; it is set before injection
        // runs.
        if (!this.injected) {
            this.injected = true;
            ((HmsServiceEntryPoint) generatedComponent()).injectHmsService((MyHmsMessageService) this);
        }
        super.onCreate();
    }
}
