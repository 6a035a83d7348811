package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltLoginActivity constructor. Its onContextAvailable callback forwards to the one-time
 * injectIfNeeded.
 */
public final class LoginContextListener implements OnContextAvailableListener {

  public final HiltLoginActivity activity;

  public LoginContextListener(HiltLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
