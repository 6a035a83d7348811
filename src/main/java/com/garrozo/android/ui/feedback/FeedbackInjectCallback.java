/*
 * Forwards the activity's context-available event to injectIfNeeded on the feedback base activity;
 * the context argument itself is not used.
 */
package com.garrozo.android.ui.feedback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FeedbackInjectCallback implements OnContextAvailableListener {
    public final FeedbackActivityBase activity;

    public FeedbackInjectCallback(FeedbackActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
