/*
 * Base activity that runs Hilt injection once. It is triggered when the activity's context becomes
 * available, through a listener that the constructor registers.
 */
package com.garrozo.android.ui.wifi;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class AbstractWifiActivity extends BaseComposeActivity {
    public boolean injected = false;

    public AbstractWifiActivity() {
        super();
        addOnContextAvailableListener(new WifiActivityCallback(AbstractWifiActivity.this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag makes repeated context callbacks harmless, so injection runs at most once per
        // instance.
        if (!injected) {
            injected = true;
            WifiActivityEntryPoint activityComponent = (WifiActivityEntryPoint) generatedComponent();
            WifiActivity activity = (WifiActivity) this;
            activityComponent.injectWifiActivity();
        }
    }
}
