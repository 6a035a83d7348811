/*
 * Abstract AppCompat activity that owns a lazily built Hilt ActivityComponentManager and injects
 * itself once its context is available. The constructor registers a listener whose callback calls
 * injectIfNeeded. That method flags the instance, fetches the component through generatedComponent
 * and runs the compose entry point. getDefaultViewModelProviderFactory hands view-model creation
 * to Hilt's activity factory, which is layered over the inherited default.
 */
package com.garrozo.android.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComposeHiltAppCompatBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   /**
    * Created on first use by generatedComponent. It is volatile so that a manager built on one
    * thread is seen fully constructed by other threads.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public ComposeHiltAppCompatBaseActivity() {
      this.addOnContextAvailableListener(new ComposeBaseHiltActivityContextListener(this));
   }

   public void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before the component is fetched. A second call therefore returns at
         // once, and if injection throws, it is not retried.
         this.injected = true;
         BaseComposeActivityInjector activityInjector = (BaseComposeActivityInjector)this.generatedComponent();
         // Throws ClassCastException unless the runtime class is a BaseComposeActivity.
         BaseComposeActivity activity = (BaseComposeActivity)this;
         activityInjector.injectComposeActivity();
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on componentLock. The outer check skips the lock once the manager
      // exists, and the inner check stops two threads from each creating one.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
