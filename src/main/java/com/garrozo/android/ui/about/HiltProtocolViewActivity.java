/*
 * Base protocol-view activity that injects once. A callback registered in the constructor calls
 * injectIfNeeded when the context is available. That method passes this activity, cast to
 * ProtocolViewActivity, to the entry point.
 */
package com.garrozo.android.ui.about;

import com.garrozo.android.ui.base.BaseHiltActivity;

public abstract class HiltProtocolViewActivity extends BaseHiltActivity {
    public boolean injected = false;

    public HiltProtocolViewActivity() {
        addOnContextAvailableListener(new ProtocolViewActivityCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        boolean alreadyInjected = this.injected;
        if (!alreadyInjected) {
            this.injected = true;
            ((ProtocolViewEntryPoint) generatedComponent()).inject((ProtocolViewActivity) this);
        }
    }
}
