/*
 * Listener that HiltAppCompatBaseActivity registers in its constructor. Once the activity's
 * context is available, it calls that activity's injectIfNeeded, whose injected flag limits
 * injection to the first call.
 */
package com.garrozo.android.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BaseHiltActivityContextListener implements OnContextAvailableListener {
   public final HiltAppCompatBaseActivity activity;

   public BaseHiltActivityContextListener(HiltAppCompatBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.injectIfNeeded();
   }
}
