/*
 * Base splash activity that injects its members once. The constructor registers a callback that
 * calls injectIfNeeded when the context becomes available. The injected flag turns later calls
 * into no-ops.
 */
package com.garrozo.android.ui;

import com.garrozo.android.ui.base.LegacyBaseHiltActivity;

public abstract class HiltSplashActivity extends LegacyBaseHiltActivity {
    public boolean injected = false;

    public HiltSplashActivity() {
        addOnContextAvailableListener(new SplashInjectionCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        boolean alreadyInjected = this.injected;
        // The flag is set before injecting, so a nested call made during injection does not inject
        // a second time.
        if (!alreadyInjected) {
            this.injected = true;
            ((SplashActivityEntryPoint) generatedComponent()).injectSplashActivity((SplashActivity) this);
        }
    }
}
