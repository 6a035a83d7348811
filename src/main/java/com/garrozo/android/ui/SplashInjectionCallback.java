/*
 * Listener registered in HiltSplashActivity's constructor. It triggers the activity's one-time
 * injection as soon as the activity's context becomes available.
 */
package com.garrozo.android.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashInjectionCallback implements OnContextAvailableListener {
    public final HiltSplashActivity activity;

    public SplashInjectionCallback(HiltSplashActivity hiltSplashActivity) {
        this.activity = hiltSplashActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
