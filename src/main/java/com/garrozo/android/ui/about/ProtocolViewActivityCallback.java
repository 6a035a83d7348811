/*
 * Listener registered in HiltProtocolViewActivity's constructor. It runs that activity's one-time
 * injection once its context becomes available.
 */
package com.garrozo.android.ui.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProtocolViewActivityCallback implements OnContextAvailableListener {
    public final HiltProtocolViewActivity activity;

    public ProtocolViewActivityCallback(HiltProtocolViewActivity hiltProtocolViewActivity) {
        this.activity = hiltProtocolViewActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
