/*
 * Listener that passes the context-available event to its activity, so injection runs as soon as a
 * context exists.
 */
package com.garrozo.android.ui.wifi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WifiActivityCallback implements OnContextAvailableListener {
    public final AbstractWifiActivity activity;

    public WifiActivityCallback(AbstractWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Repeat events are safe because injectIfNeeded guards itself with its own flag.
        activity.injectIfNeeded();
    }
}
