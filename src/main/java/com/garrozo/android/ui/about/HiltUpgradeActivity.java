/*
 * Base upgrade activity that injects once. A constructor-registered callback calls injectIfNeeded
 * when the context is available. That method passes this activity, cast to UpgradeActivity, to the
 * entry point.
 */
package com.garrozo.android.ui.about;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltUpgradeActivity extends BaseComposeActivity {
    public boolean injected = false;

    public HiltUpgradeActivity() {
        addOnContextAvailableListener(new UpgradeActivityCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        boolean alreadyInjected = this.injected;
        if (!alreadyInjected) {
            this.injected = true;
            ((UpgradeEntryPoint) generatedComponent()).inject((UpgradeActivity) this);
        }
    }
}
