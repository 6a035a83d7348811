/*
 * Listener that ComposeHiltAppCompatBaseActivity registers in its constructor. When the context
 * becomes available, it calls injectIfNeeded on that activity, so whichever override the runtime
 * class provides is the one that runs.
 */
package com.garrozo.android.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComposeBaseHiltActivityContextListener implements OnContextAvailableListener {
   public final ComposeHiltAppCompatBaseActivity activity;

   public ComposeBaseHiltActivityContextListener(ComposeHiltAppCompatBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.injectIfNeeded();
   }
}
