/*
 * Base for ManagerActivity whose constructor registers a ManagerActivityCallback, so
 * injectIfNeeded runs once a context is available. The injected flag keeps later calls from
 * repeating the generated component's inject().
 */
package com.garrozo.android.ui.device;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class ManagerActivityBase extends BaseComposeActivity {
    public boolean injected = false;

    public ManagerActivityBase() {
        addOnContextAvailableListener(new ManagerActivityCallback(this));
    }

    // Runs the component injection only once.
    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component implements
            // ManagerActivityEntryPoint and this object is a ManagerActivity.
            ManagerActivityEntryPoint entryPoint = (ManagerActivityEntryPoint) generatedComponent();
            ManagerActivity activity = (ManagerActivity) this;
            entryPoint.inject();
        }
    }
}
