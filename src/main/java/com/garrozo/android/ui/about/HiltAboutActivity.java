/*
 * Base About activity that injects once. The constructor registers AboutActivityCallback, which
 * calls injectIfNeeded when the context is available. Because the flag is set before injecting,
 * later calls do nothing. The entry point's inject receives no activity instance.
 */
package com.garrozo.android.ui.about;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltAboutActivity extends BaseComposeActivity {
    public boolean injected = false;

    public HiltAboutActivity() {
        addOnContextAvailableListener(new AboutActivityCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        boolean alreadyInjected = this.injected;
        if (!alreadyInjected) {
            this.injected = true;
            AboutEntryPoint entryPoint = (AboutEntryPoint) generatedComponent();
            // Checks the runtime type before injecting
            AboutActivity activity = (AboutActivity) this;
            entryPoint.inject();
        }
    }
}
