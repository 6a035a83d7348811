package com.garrozo.android.ui.message.set;

/**
 * Injects {@link MsgSetBaseActivity} once its context is available.
 */
public final class MsgSetContextListener implements a.b_2 {
  public final MsgSetBaseActivity activity;

  public MsgSetContextListener(MsgSetBaseActivity activity) {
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
