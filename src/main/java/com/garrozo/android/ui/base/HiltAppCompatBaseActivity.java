/*
 * Abstract AppCompat activity that sets up Hilt injection for BaseHiltActivity. Its constructor
 * registers BaseHiltActivityContextListener, whose callback runs injectIfNeeded once a context
 * exists. Injection uses a component taken from an ActivityComponentManager, which
 * generatedComponent builds on first use and reuses afterwards.
 */
package com.garrozo.android.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltAppCompatBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   /**
    * Stays null until generatedComponent first runs. The volatile read lets later calls skip the
    * lock.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltAppCompatBaseActivity() {
      this.addOnContextAvailableListener(new BaseHiltActivityContextListener(this));
   }

   public void injectIfNeeded() {
      if (!this.injected) {
         // Marked before injecting, so repeat calls are no-ops and a failed injection is not
         // attempted again.
         this.injected = true;
         BaseHiltActivityInjector injector = (BaseHiltActivityInjector)this.generatedComponent();
         // The cast throws ClassCastException for any subclass that is not a BaseHiltActivity.
         BaseHiltActivity activity = (BaseHiltActivity)this;
         injector.injectBaseHiltActivity();
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         // The second null check under the lock ensures only one manager is created, even when two
         // threads pass the first check together.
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
      // Passes the inherited default factory to Hilt's activity factory as the delegate it builds
      // on.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
