package com.garrozo.android.ui.message.set;

/**
 * Injects {@link DisturbBaseActivity} once its context is available.
 */
public final class DisturbContextListener implements a.b_2 {
  public final DisturbBaseActivity activity;

  public DisturbContextListener(DisturbBaseActivity activity) {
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
