package com.garrozo.android.ui.message;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for PushBroadcast, installed in the SingletonComponent and reached through the
 * application.
 */
@OriginatingElement(
    topLevelClass = PushBroadcast.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface PushBroadcastEntryPoint {
  void inject(PushBroadcast broadcast);
}
