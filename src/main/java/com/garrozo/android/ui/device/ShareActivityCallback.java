package com.garrozo.android.ui.device;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Callback that runs the owning activity's injection when the context becomes available.
 */
public final class ShareActivityCallback
        implements OnContextAvailableListener {

    public final ShareActivityBase activity;

    public ShareActivityCallback(ShareActivityBase activityBase) {
        activity = activityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The injected flag makes extra calls do nothing.
        activity.injectIfNeeded();
    }
}
