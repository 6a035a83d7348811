/*
 * Injects Hilt dependencies into the feedback activity once, from a context-available listener
 * registered at construction that calls injectIfNeeded.
 */
package com.garrozo.android.ui.feedback;

import com.garrozo.android.ui.base.LegacyBaseHiltActivity;

public abstract class FeedbackActivityBase extends LegacyBaseHiltActivity {
    public boolean injected;

    public FeedbackActivityBase() {
        injected = false;
        addOnContextAvailableListener(new FeedbackInjectCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set before injecting, so a later context-available event does nothing, and a
        // failed injection is not retried.
        if (!injected) {
            injected = true;
            // The component must implement FeedbackActivityInjector, and this must be a
            // FeedbackActivity, or the casts throw.
            FeedbackActivityInjector injector = (FeedbackActivityInjector) generatedComponent();
            FeedbackActivity activity = (FeedbackActivity) this;
            injector.injectFeedbackActivity(activity);
        }
    }
}
