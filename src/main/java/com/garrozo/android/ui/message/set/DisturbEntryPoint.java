/*
 * Hilt entry point in the activity component; DisturbBaseActivity casts its generated component to
 * this type and calls injectDisturbActivity once.
 */
package com.garrozo.android.ui.message.set;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DisturbActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DisturbEntryPoint {
  void injectDisturbActivity();
}
