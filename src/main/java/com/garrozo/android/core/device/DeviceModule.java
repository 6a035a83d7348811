package com.garrozo.android.core.device;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Hilt module installed in the ab.a_2 component; it declares no bindings.
 */
@Module
@InstallIn(ab.a_2.class)
public abstract class DeviceModule {
}
