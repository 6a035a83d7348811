package com.garrozo.android.ui.about;

/**
 * Callback that triggers injection of the protocol view activity.
 */
public final class ProtocolViewActivityCallback implements a.b_2 {
    public final HiltProtocolViewActivity activity;

    public ProtocolViewActivityCallback(HiltProtocolViewActivity hiltProtocolViewActivity) {
        this.activity = hiltProtocolViewActivity;
    }

    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
