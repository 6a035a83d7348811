/*
 * Abstract AppCompat activity behind LegacyBaseHiltActivity that injects itself through Hilt when
 * its context arrives. The constructor registers LegacyBaseHiltActivityContextListener, and its
 * callback runs injectIfNeeded. That method obtains the component from generatedComponent, casts
 * it to LegacyBaseHiltActivityInjector and invokes it. The component manager is created lazily and
 * reused by all later calls, and view models come from Hilt's activity factory.
 */
package com.garrozo.android.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LegacyHiltAppCompatBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Plain, unsynchronized boolean checked by injectIfNeeded, so a repeated call does not run the
    * entry point again.
    */
   public boolean injected = false;

   public LegacyHiltAppCompatBaseActivity() {
      this.addOnContextAvailableListener(new LegacyBaseHiltActivityContextListener(this));
   }

   public void injectIfNeeded() {
      if (!this.injected) {
         this.injected = true;
         LegacyBaseHiltActivityInjector legacyActivityInjector = (LegacyBaseHiltActivityInjector)this.generatedComponent();
         // Fails with ClassCastException if this instance is not a LegacyBaseHiltActivity.
         LegacyBaseHiltActivity activity = (LegacyBaseHiltActivity)this;
         legacyActivityInjector.injectLegacyBaseHiltActivity();
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: after the first call the volatile field is non-null and the lock
      // is skipped.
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
