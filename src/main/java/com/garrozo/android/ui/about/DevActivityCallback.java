/*
 * Listener registered in HiltDevActivity's constructor. It runs that activity's one-time injection
 * when its context becomes available.
 */
package com.garrozo.android.ui.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DevActivityCallback implements OnContextAvailableListener {
    public final HiltDevActivity activity;

    public DevActivityCallback(HiltDevActivity hiltDevActivity) {
        this.activity = hiltDevActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
