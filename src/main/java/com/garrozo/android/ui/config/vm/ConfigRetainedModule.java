package com.garrozo.android.ui.config.vm;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty Hilt module, present only for its component installation.
 */
@Module
@InstallIn({ua.b_2.class})
public final class ConfigRetainedModule {
}
