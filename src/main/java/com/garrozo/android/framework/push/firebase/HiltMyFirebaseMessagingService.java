/*
 * Abstract base that the FCM service extends to get Hilt injection without a constructor. The
 * component is built on first request and then reused; onCreate injects the subclass before
 * FirebaseMessagingService runs its own setup.
 */
package com.garrozo.android.framework.push.firebase;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the FCM service: creates its component lazily and injects once in onCreate.
 */
public abstract class HiltMyFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside stops two threads from each building a manager.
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
        if (!this.injected) {
            this.injected = true;
            ((FirebaseServiceEntryPoint) generatedComponent()).injectFirebaseService((MyFirebaseMessagingService) this);
        }
        super.onCreate();
    }
}
