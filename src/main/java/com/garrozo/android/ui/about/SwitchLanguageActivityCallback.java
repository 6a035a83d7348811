/*
 * Listener registered in HiltSwitchLanguageActivity's constructor. It runs that activity's
 * one-time injection once its context becomes available.
 */
package com.garrozo.android.ui.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SwitchLanguageActivityCallback implements OnContextAvailableListener {
    public final HiltSwitchLanguageActivity activity;

    public SwitchLanguageActivityCallback(HiltSwitchLanguageActivity hiltSwitchLanguageActivity) {
        this.activity = hiltSwitchLanguageActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
