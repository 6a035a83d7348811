package com.garrozo.android.ui.home;

/**
 * Runs injection for HomeActivityBase when the callback fires.
 */
public final class HomeActivityInjectCallback implements a.b_2 {
    public final HomeActivityBase activity;

    public HomeActivityInjectCallback(HomeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.a0();
    }
}
