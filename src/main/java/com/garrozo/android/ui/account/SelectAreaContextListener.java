package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltSelectAreaActivity constructor. Its onContextAvailable callback only forwards to
 * injectIfNeeded, which is guarded to run once.
 */
public final class SelectAreaContextListener implements OnContextAvailableListener {

  public final HiltSelectAreaActivity activity;

  public SelectAreaContextListener(HiltSelectAreaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
