/*
 * Hilt entry point installed in the activity component. ModeActivityBase casts its generated
 * component to this type and passes the ModeActivity to injectModeActivity.
 */
package com.garrozo.android.ui.config.mode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = ModeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ModeActivityInjector {
   void injectModeActivity(ModeActivity activity);
}
