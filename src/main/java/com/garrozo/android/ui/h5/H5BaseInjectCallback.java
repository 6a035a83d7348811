package com.garrozo.android.ui.h5;

/**
 * Runs injection for H5ActivityBase when the callback fires.
 */
public final class H5BaseInjectCallback implements a.b_2 {
    public final H5ActivityBase activity;

    public H5BaseInjectCallback(H5ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.a0();
    }
}
