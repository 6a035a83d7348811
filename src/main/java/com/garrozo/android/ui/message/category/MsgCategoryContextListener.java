package com.garrozo.android.ui.message.category;

/**
 * Injects {@link MsgCategoryBaseActivity} once its context is available.
 */
public final class MsgCategoryContextListener implements a.b_2 {
  public final MsgCategoryBaseActivity activity;

  public MsgCategoryContextListener(MsgCategoryBaseActivity activity) {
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
