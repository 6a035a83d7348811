package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltAccountActivity constructor. Its onContextAvailable callback only forwards to injectIfNeeded,
 * which has no effect after the first run.
 */
public final class AccountContextListener implements OnContextAvailableListener {

  public final HiltAccountActivity activity;

  public AccountContextListener(HiltAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
