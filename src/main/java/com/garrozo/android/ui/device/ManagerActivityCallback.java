package com.garrozo.android.ui.device;

/**
 * Callback that runs the owning activity's injection when a() is invoked.
 */
public final class ManagerActivityCallback
        implements a.b_2 {

    public final ManagerActivityBase activity;

    public ManagerActivityCallback(ManagerActivityBase activityBase) {
        activity = activityBase;
    }

    @Override
    public final void a() {
        // Repeated calls inject at most once because of the injected flag.
        activity.injectIfNeeded();
    }
}
