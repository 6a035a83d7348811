package com.garrozo.android.ui.setting;

/**
 * Injects {@link SettingBaseActivity} once its context is available.
 */
public final class SettingContextListener implements a.b_2 {
  public final SettingBaseActivity activity;

  public SettingContextListener(SettingBaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Called when the context is available; repeat calls are absorbed by injectIfNeeded.
   */
  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
