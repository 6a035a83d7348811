package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltResetPwdActivity constructor. Its a() method only forwards to injectIfNeeded,
 * which is guarded to run once.
 */
public final class ResetPwdContextListener implements b_2 {

  public final HiltResetPwdActivity activity;

  public ResetPwdContextListener(HiltResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
