package com.garrozo.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import hiltcomponents.ApplicationComponent;

/**
 * Entry point installed in the application component that lets BaseApplication inject
 * MzApplication.
 */
@GeneratedEntryPoint
@InstallIn(ApplicationComponent.class)
@OriginatingElement(
    topLevelClass = MzApplication.class
)
public interface ApplicationInjector {
  void inject(MzApplication mzApplication);
}
