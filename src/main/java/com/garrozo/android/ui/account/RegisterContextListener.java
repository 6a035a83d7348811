package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltRegisterActivity constructor. Its onContextAvailable callback only forwards to injectIfNeeded,
 * which is guarded to run once.
 */
public final class RegisterContextListener implements OnContextAvailableListener {

  public final HiltRegisterActivity activity;

  public RegisterContextListener(HiltRegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
