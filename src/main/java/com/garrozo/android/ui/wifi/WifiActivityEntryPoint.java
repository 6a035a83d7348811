package com.garrozo.android.ui.wifi;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component, so injectWifiActivity() is resolved once per activity
 * instance.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = WifiActivity.class)
@GeneratedEntryPoint
public interface WifiActivityEntryPoint {
    void injectWifiActivity();
}
