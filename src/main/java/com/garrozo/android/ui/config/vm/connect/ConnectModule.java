package com.garrozo.android.ui.config.vm.connect;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Module;
import dagger.hilt.InstallIn;

/**
 * Empty Hilt module, present only for its component installation.
 */
@Module
@InstallIn({ua.d_2.class})
@StabilityInferred(
   parameters = 0
)
public abstract class ConnectModule {
}
