package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Hilt module installed in ActivityRetainedComponent; it declares no bindings.
 */
@dagger.Module
@InstallIn({ActivityRetainedComponent.class})
public final class DeviceFactoryModule {
}
