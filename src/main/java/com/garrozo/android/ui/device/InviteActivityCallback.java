package com.garrozo.android.ui.device;

/**
 * Callback that runs the owning activity's injection when a() is invoked.
 */
public final class InviteActivityCallback
        implements a.b_2 {

    public final InviteActivityBase activity;

    public InviteActivityCallback(InviteActivityBase activityBase) {
        activity = activityBase;
    }

    @Override
    public final void a() {
        // injectIfNeeded guards against a second injection, so repeated calls are harmless.
        activity.injectIfNeeded();
    }
}
