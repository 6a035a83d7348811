package com.garrozo.android.ui.feedback;

/**
 * Runs injection for FeedbackActivityBase when the registered callback fires.
 */
public final class FeedbackInjectCallback implements a.b_2 {
    public final FeedbackActivityBase activity;

    public FeedbackInjectCallback(FeedbackActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.a0();
    }
}
