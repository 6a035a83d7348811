package com.garrozo.android.ui.base;

/**
 * Forwards the listener callback to ComposeHiltAppCompatBaseActivity.injectIfNeeded so the Compose
 * base is injected exactly once.
 */
public final class ComposeBaseHiltActivityContextListener implements a.b_2 {
   public final ComposeHiltAppCompatBaseActivity activity;

   public ComposeBaseHiltActivityContextListener(ComposeHiltAppCompatBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      this.activity.injectIfNeeded();
   }
}
