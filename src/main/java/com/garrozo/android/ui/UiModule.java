/*
 * Declares an empty Hilt module in the application-wide singleton component, carrying the Compose
 * stability annotation.
 */
package com.garrozo.android.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@StabilityInferred(parameters = 0)
@InstallIn(SingletonComponent.class)
public abstract class UiModule {}
