/*
 * Entry point in the singleton component whose one method fills MzApplication's injected fields;
 * BaseApplication.onCreate calls it once.
 */
package com.garrozo.android;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.components.SingletonComponent;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MzApplication.class
)
public interface ApplicationInjector {
  void inject(MzApplication mzApplication);
}
