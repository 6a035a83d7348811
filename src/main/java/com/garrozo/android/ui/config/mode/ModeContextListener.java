package com.garrozo.android.ui.config.mode;

/**
 * Calls ModeActivityBase.injectIfNeeded when the listener callback fires.
 */
public final class ModeContextListener implements a.b_2 {
   public final ModeActivityBase activity;

   public ModeContextListener(ModeActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      this.activity.injectIfNeeded();
   }
}
