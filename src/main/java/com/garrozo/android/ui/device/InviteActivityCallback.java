package com.garrozo.android.ui.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Callback that runs the owning activity's injection when the context becomes available.
 */
public final class InviteActivityCallback
        implements OnContextAvailableListener {

    public final InviteActivityBase activity;

    public InviteActivityCallback(InviteActivityBase activityBase) {
        activity = activityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // injectIfNeeded guards against a second injection, so repeated calls are harmless.
        activity.injectIfNeeded();
    }
}
