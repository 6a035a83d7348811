package com.garrozo.android.ui.config;

/**
 * Calls ConfigActivityBase.injectIfNeeded when the listener callback fires.
 */
public final class ConfigContextListener implements a.b_2 {
   public final ConfigActivityBase activity;

   public ConfigContextListener(ConfigActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      this.activity.injectIfNeeded();
   }
}
