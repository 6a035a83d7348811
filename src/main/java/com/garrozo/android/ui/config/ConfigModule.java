/*
 * Dagger module installed in the singleton component; it declares no bindings of its own.
 */
package com.garrozo.android.ui.config;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn({SingletonComponent.class})
@StabilityInferred(
   parameters = 0
)
public abstract class ConfigModule {
}
