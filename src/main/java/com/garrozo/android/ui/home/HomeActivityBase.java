/*
 * Runs Hilt injection of HomeActivity once, from a context-available listener added in the
 * constructor.
 */
package com.garrozo.android.ui.home;

import com.garrozo.android.ui.base.BaseHiltActivity;

public abstract class HomeActivityBase extends BaseHiltActivity {
    public boolean injected;

    public HomeActivityBase() {
        injected = false;
        addOnContextAvailableListener(new HomeActivityInjectCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag is set first so later context events skip; the casts fail unless this is a
        // HomeActivity.
        if (!injected) {
            injected = true;
            ((HomeActivityInjector) generatedComponent()).injectHomeActivity((HomeActivity) this);
        }
    }
}
