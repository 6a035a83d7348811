/*
 * Hilt entry point on the activity component that fills HomeActivity's fields; HomeActivityBase
 * casts its generated component to this type.
 */
package com.garrozo.android.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = HomeActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface HomeActivityInjector {
    void injectHomeActivity(HomeActivity activity);
}
