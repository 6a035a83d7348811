/*
 * Hilt entry point installed in ActivityComponent for InviteActivity; InviteActivityBase casts its
 * generated component to this type and calls the no-argument inject().
 */
package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InviteActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface InviteActivityEntryPoint {
  void inject();
}
