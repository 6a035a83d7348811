package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltResetPwdActivity constructor. Its onContextAvailable callback only forwards to injectIfNeeded,
 * which is guarded to run once.
 */
public final class ResetPwdContextListener implements OnContextAvailableListener {

  public final HiltResetPwdActivity activity;

  public ResetPwdContextListener(HiltResetPwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
