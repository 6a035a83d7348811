/*
 * Listener registered by LegacyHiltAppCompatBaseActivity's constructor. When the context becomes
 * available, it calls that activity's injectIfNeeded, where the injected flag keeps injection to a
 * single run.
 */
package com.garrozo.android.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LegacyBaseHiltActivityContextListener implements OnContextAvailableListener {
   public final LegacyHiltAppCompatBaseActivity activity;

   public LegacyBaseHiltActivityContextListener(LegacyHiltAppCompatBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.injectIfNeeded();
   }
}
