/*
 * Listener registered in HiltAboutActivity's constructor. It runs that activity's one-time
 * injection once its context becomes available.
 */
package com.garrozo.android.ui.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AboutActivityCallback implements OnContextAvailableListener {
    public final HiltAboutActivity activity;

    public AboutActivityCallback(HiltAboutActivity hiltAboutActivity) {
        this.activity = hiltAboutActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
