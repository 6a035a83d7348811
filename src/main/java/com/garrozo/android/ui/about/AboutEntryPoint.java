/*
 * Hilt entry point on the activity component for AboutActivity. Its inject method takes no
 * argument, so no activity instance is passed in.
 */
package com.garrozo.android.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AboutActivity.class)
@GeneratedEntryPoint
public interface AboutEntryPoint {
    void inject();
}
