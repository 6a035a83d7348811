/*
 * Hilt entry point on the activity component that injects a SplashActivity's members.
 * HiltSplashActivity reaches it by casting its generated component.
 */
package com.garrozo.android.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SplashActivity.class)
@GeneratedEntryPoint
public interface SplashActivityEntryPoint {
    void injectSplashActivity(SplashActivity splashActivity);
}
