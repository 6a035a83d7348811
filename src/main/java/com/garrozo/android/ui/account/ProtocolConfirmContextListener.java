package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltProtocolConfirmActivity constructor. Its a() method only forwards to
 * injectIfNeeded, which is guarded to run once.
 */
public final class ProtocolConfirmContextListener implements b_2 {

  public final HiltProtocolConfirmActivity activity;

  public ProtocolConfirmContextListener(HiltProtocolConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
