package com.garrozo.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

import hiltgenerated.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {

  /**
   * Guards against injecting twice if onCreate runs again on this instance.
   */
  public boolean injected = false;

  /**
   * application componentManager
   */
  public final d_2 componentManager =
      new d_2(new e_2() {
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.h();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so injected fields are already set when Application
    // start-up code and subclass logic run; subclasses must call super because of @CallSuper.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject(((MzApplication) this));
    }
    super.onCreate();
  }
}
