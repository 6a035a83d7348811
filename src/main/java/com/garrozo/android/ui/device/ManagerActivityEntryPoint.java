/*
 * Hilt entry point installed in ActivityComponent for ManagerActivity; ManagerActivityBase casts
 * its generated component to this type and calls the no-argument inject().
 */
package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ManagerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ManagerActivityEntryPoint {
  void inject();
}
