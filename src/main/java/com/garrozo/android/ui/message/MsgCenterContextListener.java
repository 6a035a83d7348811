/*
 * Connects the activity's context-available callback to its injection step; MsgCenterBaseActivity
 * creates and registers one in its constructor.
 */
package com.garrozo.android.ui.message;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link MsgCenterBaseActivity} once its context is available.
 */
public final class MsgCenterContextListener implements OnContextAvailableListener {
  public final MsgCenterBaseActivity activity;

  public MsgCenterContextListener(MsgCenterBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // injectIfNeeded checks a flag first, so repeat callbacks do nothing.
    activity.injectIfNeeded();
  }
}
