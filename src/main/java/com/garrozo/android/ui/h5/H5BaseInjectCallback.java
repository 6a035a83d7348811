/*
 * Relays the web activity's context-available event to injectIfNeeded on H5ActivityBase, which
 * performs the injection at most once.
 */
package com.garrozo.android.ui.h5;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class H5BaseInjectCallback implements OnContextAvailableListener {
    public final H5ActivityBase activity;

    public H5BaseInjectCallback(H5ActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
