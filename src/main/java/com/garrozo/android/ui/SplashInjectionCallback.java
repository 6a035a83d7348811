package com.garrozo.android.ui;

/**
 * Hook passed to the activity so that Hilt injection runs when the callback fires.
 */
public final class SplashInjectionCallback implements a.b_2 {
    public final HiltSplashActivity activity;

    public SplashInjectionCallback(HiltSplashActivity hiltSplashActivity) {
        this.activity = hiltSplashActivity;
    }

    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
