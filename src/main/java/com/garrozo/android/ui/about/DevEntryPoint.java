/*
 * Hilt entry point on the activity component for DevActivity. Its inject method takes no argument.
 */
package com.garrozo.android.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = DevActivity.class)
@GeneratedEntryPoint
public interface DevEntryPoint {
    void inject();
}
