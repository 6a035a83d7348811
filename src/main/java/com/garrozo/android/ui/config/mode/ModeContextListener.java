/*
 * Listener that ModeActivityBase registers in its constructor. When the activity's context becomes
 * available, it calls injectIfNeeded, which injects through ModeActivityInjector.
 */
package com.garrozo.android.ui.config.mode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ModeContextListener implements OnContextAvailableListener {
   public final ModeActivityBase activity;

   public ModeContextListener(ModeActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.injectIfNeeded();
   }
}
