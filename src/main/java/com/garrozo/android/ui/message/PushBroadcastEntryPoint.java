package com.garrozo.android.ui.message;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for PushBroadcast, installed in the ab.a_2 component and reached through the
 * application.
 */
@OriginatingElement(
    topLevelClass = PushBroadcast.class
)
@InstallIn(ab.a_2.class)
@GeneratedEntryPoint
public interface PushBroadcastEntryPoint {
  void inject(PushBroadcast broadcast);
}
