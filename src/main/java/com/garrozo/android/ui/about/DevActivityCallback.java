package com.garrozo.android.ui.about;

/**
 * Callback that triggers injection of the dev activity.
 */
public final class DevActivityCallback implements a.b_2 {
    public final HiltDevActivity activity;

    public DevActivityCallback(HiltDevActivity hiltDevActivity) {
        this.activity = hiltDevActivity;
    }

    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
