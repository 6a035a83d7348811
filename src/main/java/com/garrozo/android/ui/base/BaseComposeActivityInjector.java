/*
 * Hilt entry point installed in the activity component. ComposeHiltAppCompatBaseActivity casts its
 * generated component to this interface and calls injectComposeActivity to inject itself.
 */
package com.garrozo.android.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = BaseComposeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BaseComposeActivityInjector {
   void injectComposeActivity();
}
