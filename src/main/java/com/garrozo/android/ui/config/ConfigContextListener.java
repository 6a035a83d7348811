/*
 * Listener that ConfigActivityBase registers in its constructor. Once a context is available, it
 * calls the activity's final injectIfNeeded, which injects through ConfigActivityInjector.
 */
package com.garrozo.android.ui.config;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ConfigContextListener implements OnContextAvailableListener {
   public final ConfigActivityBase activity;

   public ConfigContextListener(ConfigActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.activity.injectIfNeeded();
   }
}
