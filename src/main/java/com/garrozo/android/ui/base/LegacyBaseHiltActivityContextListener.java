package com.garrozo.android.ui.base;

/**
 * Forwards the listener callback to LegacyHiltAppCompatBaseActivity.injectIfNeeded so injection
 * happens once, from that hook.
 */
public final class LegacyBaseHiltActivityContextListener implements a.b_2 {
   public final LegacyHiltAppCompatBaseActivity activity;

   public LegacyBaseHiltActivityContextListener(LegacyHiltAppCompatBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      this.activity.injectIfNeeded();
   }
}
