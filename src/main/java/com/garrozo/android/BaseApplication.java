/*
 * Application base that owns the singleton component through Hilt's ApplicationComponentManager.
 * On the first onCreate it injects the MzApplication instance from that component before the
 * framework's Application.onCreate runs.
 */
package com.garrozo.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  public boolean injected = false;

  /**
   * application componentManager
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // Runs when the manager first needs the component, passing this application as the
          // source of the application context.
          return new AppComponentImpl(new ApplicationContextModule(BaseApplication.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // The flag limits injection to one time. The cast requires this object to be an MzApplication;
    // otherwise onCreate throws ClassCastException.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject(((MzApplication) this));
    }
    super.onCreate();
  }
}
