/*
 * Base for the web activity that runs Hilt injection once, triggered by a context-available
 * listener added in the constructor.
 */
package com.garrozo.android.ui.h5;

import com.garrozo.android.ui.base.BaseHiltActivity;

public abstract class H5ActivityBase extends BaseHiltActivity {
    public boolean injected;

    public H5ActivityBase() {
        injected = false;
        addOnContextAvailableListener(new H5BaseInjectCallback(this));
    }

    @Override
    public final void injectIfNeeded() {
        // Setting the flag first means only the first call reaches the injector.
        if (!injected) {
            injected = true;
            H5ActivityInjector injector = (H5ActivityInjector) generatedComponent();
            H5Activity activity = (H5Activity) this;
            // The injector method takes no activity: H5Activity has no injected fields.
            injector.injectH5Activity();
        }
    }
}
