package com.garrozo.android.ui.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Created in the HiltAvatarActivity constructor. Its onContextAvailable callback only forwards to injectIfNeeded,
 * which runs once.
 */
public final class AvatarContextListener implements OnContextAvailableListener {

  public final HiltAvatarActivity activity;

  public AvatarContextListener(HiltAvatarActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
