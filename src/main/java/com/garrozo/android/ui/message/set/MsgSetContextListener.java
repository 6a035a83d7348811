/*
 * Hands the activity's context-available callback to its injection step; MsgSetBaseActivity
 * registers one from its constructor.
 */
package com.garrozo.android.ui.message.set;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link MsgSetBaseActivity} once its context is available.
 */
public final class MsgSetContextListener implements OnContextAvailableListener {
  public final MsgSetBaseActivity activity;

  public MsgSetContextListener(MsgSetBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // injectIfNeeded checks its flag first, so later callbacks do nothing.
    activity.injectIfNeeded();
  }
}
