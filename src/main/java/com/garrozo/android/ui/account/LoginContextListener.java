package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltLoginActivity constructor. Its a() method forwards to the one-time
 * injectIfNeeded.
 */
public final class LoginContextListener implements b_2 {

  public final HiltLoginActivity activity;

  public LoginContextListener(HiltLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
