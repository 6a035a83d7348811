/*
 * Listener registered in HiltUpgradeActivity's constructor. It runs that activity's one-time
 * injection once its context becomes available.
 */
package com.garrozo.android.ui.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class UpgradeActivityCallback implements OnContextAvailableListener {
    public final HiltUpgradeActivity activity;

    public UpgradeActivityCallback(HiltUpgradeActivity hiltUpgradeActivity) {
        this.activity = hiltUpgradeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
