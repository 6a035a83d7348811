package com.garrozo.android.ui.h5;

import com.garrozo.android.ui.base.BaseHiltActivity;

public abstract class H5ActivityBase extends BaseHiltActivity {
    public boolean injected;

    public H5ActivityBase() {
        injected = false;
        U(new H5BaseInjectCallback(this));
    }

    @Override
    public final void a0() {
        // Guard ensures injection runs once.
        if (!injected) {
            injected = true;
            H5ActivityInjector injector = (H5ActivityInjector) h();
            H5Activity activity = (H5Activity) this;
            // The injector method takes no activity, so nothing is injected into this instance
            // here.
            injector.injectH5Activity();
        }
    }
}
