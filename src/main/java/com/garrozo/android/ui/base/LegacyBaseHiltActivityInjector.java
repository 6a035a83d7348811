/*
 * Hilt entry point installed in the activity component. LegacyHiltAppCompatBaseActivity casts its
 * generated component to it and calls injectLegacyBaseHiltActivity to perform injection.
 */
package com.garrozo.android.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = LegacyBaseHiltActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LegacyBaseHiltActivityInjector {
   void injectLegacyBaseHiltActivity();
}
