/*
 * Declares an empty Hilt module installed in the application-wide singleton component.
 */
package com.garrozo.android.core.message;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public abstract class MessageModule {}
