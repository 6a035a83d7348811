/*
 * Base language-switch activity that injects once. The constructor registers
 * SwitchLanguageActivityCallback, which calls injectIfNeeded when the context is available.
 */
package com.garrozo.android.ui.about;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltSwitchLanguageActivity extends BaseComposeActivity {
    public boolean injected = false;

    public HiltSwitchLanguageActivity() {
        addOnContextAvailableListener(new SwitchLanguageActivityCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        boolean alreadyInjected = this.injected;
        // The flag is set first, so a repeated or nested call cannot reach the entry point again.
        // The entry point's inject then runs without receiving the activity.
        if (!alreadyInjected) {
            this.injected = true;
            SwitchLanguageEntryPoint entryPoint = (SwitchLanguageEntryPoint) generatedComponent();
            // Checks the runtime type before injecting
            SwitchLanguageActivity activity = (SwitchLanguageActivity) this;
            entryPoint.inject();
        }
    }
}
