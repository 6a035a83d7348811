/*
 * Base for InviteActivity whose constructor registers an InviteActivityCallback, so injectIfNeeded
 * runs once a context is available. The injected flag keeps later calls from repeating the
 * generated component's inject().
 */
package com.garrozo.android.ui.device;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class InviteActivityBase extends BaseComposeActivity {
    public boolean injected = false;

    public InviteActivityBase() {
        addOnContextAvailableListener(new InviteActivityCallback(this));
    }

    // Runs the component injection only once.
    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component implements
            // InviteActivityEntryPoint and this object is an InviteActivity.
            InviteActivityEntryPoint entryPoint = (InviteActivityEntryPoint) generatedComponent();
            InviteActivity activity = (InviteActivity) this;
            entryPoint.inject();
        }
    }
}
