package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltProtocolConfirmActivity constructor. Its onContextAvailable callback only forwards to
 * injectIfNeeded, which is guarded to run once.
 */
public final class ProtocolConfirmContextListener implements OnContextAvailableListener {

  public final HiltProtocolConfirmActivity activity;

  public ProtocolConfirmContextListener(HiltProtocolConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
