/*
 * Hilt entry point on the activity component that injects DevicePluginH5Activity; its inject
 * callback casts the activity's generated component to this interface.
 */
package com.garrozo.android.ui.h5;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = DevicePluginH5Activity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface DevicePluginH5ActivityInjector {
    void injectDevicePluginH5Activity(DevicePluginH5Activity activity);
}
