/*
 * Turns the activity's context-available callback into its injection call; MsgDetailBaseActivity
 * builds and registers one in its constructor.
 */
package com.garrozo.android.ui.message.detail;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link MsgDetailBaseActivity} once its context is available.
 */
public final class MsgDetailContextListener implements OnContextAvailableListener {
  public final MsgDetailBaseActivity activity;

  public MsgDetailContextListener(MsgDetailBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // injectIfNeeded sets its flag before injecting, so a second callback returns without work.
    activity.injectIfNeeded();
  }
}
