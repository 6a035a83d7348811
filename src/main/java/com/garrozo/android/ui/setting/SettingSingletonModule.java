package com.garrozo.android.ui.setting;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty module installed in the ua.b_2 component; it contributes no bindings.
 */
@Module
@InstallIn(ua.b_2.class)
public final class SettingSingletonModule {
}
