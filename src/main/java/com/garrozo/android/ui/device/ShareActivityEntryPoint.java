/*
 * Hilt entry point installed in ActivityComponent for ShareActivity; ShareActivityBase casts its
 * generated component to this type and passes itself to inject.
 */
package com.garrozo.android.ui.device;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShareActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShareActivityEntryPoint {
  void inject(ShareActivity shareActivity);
}
