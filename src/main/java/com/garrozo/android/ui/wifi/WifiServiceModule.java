/*
 * Hilt module in the activity-retained component; it declares no providers.
 */
package com.garrozo.android.ui.wifi;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.InstallIn;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class WifiServiceModule {
}
