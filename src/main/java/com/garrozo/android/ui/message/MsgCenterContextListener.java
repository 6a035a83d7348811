package com.garrozo.android.ui.message;

/**
 * Injects {@link MsgCenterBaseActivity} once its context is available.
 */
public final class MsgCenterContextListener implements a.b_2 {
  public final MsgCenterBaseActivity activity;

  public MsgCenterContextListener(MsgCenterBaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Called when the activity's context becomes available; it defers to the activity's injection
   * guard.
   */
  @Override
  public final void a() {
    activity.injectIfNeeded();
  }
}
