package com.garrozo.android.ui.message.detail;

/**
 * Injects {@link MsgDetailBaseActivity} once its context is available.
 */
public final class MsgDetailContextListener implements a.b_2 {
  public final MsgDetailBaseActivity activity;

  public MsgDetailContextListener(MsgDetailBaseActivity activity) {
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
