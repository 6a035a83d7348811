/*
 * Hilt entry point installed in the activity component. HiltAppCompatBaseActivity casts its
 * generated component to this type and calls injectBaseHiltActivity during injection.
 */
package com.garrozo.android.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = BaseHiltActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BaseHiltActivityInjector {
   void injectBaseHiltActivity();
}
