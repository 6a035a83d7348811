package com.garrozo.android.ui.config;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty Hilt module; it only declares the component it is installed in.
 */
@Module
@InstallIn({ab.a_2.class})
@StabilityInferred(
   parameters = 0
)
public abstract class ConfigModule {
}
