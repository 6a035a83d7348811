/*
 * Base for ShareActivity that registers a ShareActivityCallback in its constructor; injectIfNeeded
 * then passes this activity to ShareActivityEntryPoint.inject once, guarded by the injected flag.
 */
package com.garrozo.android.ui.device;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class ShareActivityBase extends BaseComposeActivity {
    public boolean injected = false;

    public ShareActivityBase() {
        addOnContextAvailableListener(new ShareActivityCallback(this));
    }

    // Runs the component injection only once.
    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so a call arriving during injection returns at
            // once.
            injected = true;
            ((ShareActivityEntryPoint) generatedComponent()).inject((ShareActivity) this);
        }
    }
}
