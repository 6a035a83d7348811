package com.garrozo.android.ui.wifi;

import contextaware.ContextAvailableListener;

/**
 * Runs injection once a context is available, before the activity's own onCreate work.
 */
public final class WifiActivityCallback implements ContextAvailableListener {
    public final AbstractWifiActivity activity;

    public WifiActivityCallback(AbstractWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.injectIfNeeded();
    }
}
