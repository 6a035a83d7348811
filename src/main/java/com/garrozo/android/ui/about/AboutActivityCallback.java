package com.garrozo.android.ui.about;

/**
 * Callback that triggers injection of the about activity.
 */
public final class AboutActivityCallback implements a.b_2 {
    public final HiltAboutActivity activity;

    public AboutActivityCallback(HiltAboutActivity hiltAboutActivity) {
        this.activity = hiltAboutActivity;
    }

    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
