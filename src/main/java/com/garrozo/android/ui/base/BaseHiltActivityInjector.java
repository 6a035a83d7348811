package com.garrozo.android.ui.base;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point whose single method lets the activity's component perform member injection for
 * BaseHiltActivity.
 */
@OriginatingElement(
   topLevelClass = BaseHiltActivity.class
)
@GeneratedEntryPoint
@InstallIn({ua.a_2.class})
public interface BaseHiltActivityInjector {
   void injectBaseHiltActivity();
}
