package com.garrozo.android.ui.message.set;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module installed in the ua.d_2 component; it contributes no bindings.
 */
@Module
@InstallIn(ua.d_2.class)
public abstract class DisturbActivityModule {
}
