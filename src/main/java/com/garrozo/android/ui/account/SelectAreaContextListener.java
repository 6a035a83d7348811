package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltSelectAreaActivity constructor. Its a() method only forwards to
 * injectIfNeeded, which is guarded to run once.
 */
public final class SelectAreaContextListener implements b_2 {

  public final HiltSelectAreaActivity activity;

  public SelectAreaContextListener(HiltSelectAreaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
