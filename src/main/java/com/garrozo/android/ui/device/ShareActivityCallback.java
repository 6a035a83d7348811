package com.garrozo.android.ui.device;

/**
 * Callback that runs the owning activity's injection when a() is invoked.
 */
public final class ShareActivityCallback
        implements a.b_2 {

    public final ShareActivityBase activity;

    public ShareActivityCallback(ShareActivityBase activityBase) {
        activity = activityBase;
    }

    @Override
    public final void a() {
        // The injected flag makes extra calls do nothing.
        activity.injectIfNeeded();
    }
}
