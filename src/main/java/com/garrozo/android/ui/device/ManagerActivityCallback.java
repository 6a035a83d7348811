package com.garrozo.android.ui.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Callback that runs the owning activity's injection when the context becomes available.
 */
public final class ManagerActivityCallback
        implements OnContextAvailableListener {

    public final ManagerActivityBase activity;

    public ManagerActivityCallback(ManagerActivityBase activityBase) {
        activity = activityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeated calls inject at most once because of the injected flag.
        activity.injectIfNeeded();
    }
}
