/*
 * Hilt entry point for H5Activity on the activity component; H5ActivityBase calls it once through
 * its generated component.
 */
package com.garrozo.android.ui.h5;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = H5Activity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface H5ActivityInjector {
    void injectH5Activity();
}
