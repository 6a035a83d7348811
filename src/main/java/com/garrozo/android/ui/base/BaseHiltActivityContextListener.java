package com.garrozo.android.ui.base;

/**
 * Listener registered in the constructor; its callback forwards to injectIfNeeded, so injection
 * runs from that hook rather than from the constructor.
 */
public final class BaseHiltActivityContextListener implements a.b_2 {
   public final HiltAppCompatBaseActivity activity;

   public BaseHiltActivityContextListener(HiltAppCompatBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a() {
      this.activity.injectIfNeeded();
   }
}
