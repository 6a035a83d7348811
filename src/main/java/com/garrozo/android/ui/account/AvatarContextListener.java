package com.garrozo.android.ui.account;

import a.b_2;

/**
 * Created in the HiltAvatarActivity constructor. Its a() method only forwards to injectIfNeeded,
 * which runs once.
 */
public final class AvatarContextListener implements b_2 {

  public final HiltAvatarActivity activity;

  public AvatarContextListener(HiltAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
