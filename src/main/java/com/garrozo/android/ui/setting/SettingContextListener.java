/*
 * Bridges the activity's context-available callback to its injection step; SettingBaseActivity
 * creates and registers one in its constructor.
 */
package com.garrozo.android.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link SettingBaseActivity} once its context is available.
 */
public final class SettingContextListener implements OnContextAvailableListener {
  public final SettingBaseActivity activity;

  public SettingContextListener(SettingBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Repeat callbacks are harmless because injectIfNeeded checks its flag.
    activity.injectIfNeeded();
  }
}
