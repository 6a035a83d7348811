package com.garrozo.android.ui.about;

/**
 * Callback that triggers injection of the upgrade activity.
 */
public final class UpgradeActivityCallback implements a.b_2 {
    public final HiltUpgradeActivity activity;

    public UpgradeActivityCallback(HiltUpgradeActivity hiltUpgradeActivity) {
        this.activity = hiltUpgradeActivity;
    }

    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
