/*
 * Base developer activity that injects once. The constructor registers DevActivityCallback, which
 * calls injectIfNeeded when the context is available. The injected flag is set before injecting,
 * so repeat calls do nothing.
 */
package com.garrozo.android.ui.about;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltDevActivity extends BaseComposeActivity {
    public boolean injected = false;

    public HiltDevActivity() {
        addOnContextAvailableListener(new DevActivityCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        boolean alreadyInjected = this.injected;
        if (!alreadyInjected) {
            this.injected = true;
            DevEntryPoint entryPoint = (DevEntryPoint) generatedComponent();
            // Checks the runtime type before injecting
            DevActivity activity = (DevActivity) this;
            entryPoint.inject();
        }
    }
}
