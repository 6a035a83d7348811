/*
 * Forwards the home activity's context-available event to injectIfNeeded; the supplied context is
 * ignored, and the base class guards against repeat injection.
 */
package com.garrozo.android.ui.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HomeActivityInjectCallback implements OnContextAvailableListener {
    public final HomeActivityBase activity;

    public HomeActivityInjectCallback(HomeActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
