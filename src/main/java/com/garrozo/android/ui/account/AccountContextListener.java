package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltAccountActivity constructor. Its a() method only forwards to injectIfNeeded,
 * which has no effect after the first run.
 */
public final class AccountContextListener implements b_2 {

  public final HiltAccountActivity activity;

  public AccountContextListener(HiltAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
