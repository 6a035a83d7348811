package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltRegisterActivity constructor. Its a() method only forwards to injectIfNeeded,
 * which is guarded to run once.
 */
public final class RegisterContextListener implements b_2 {

  public final HiltRegisterActivity activity;

  public RegisterContextListener(HiltRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
