/*
 * Forwards the activity's context-available callback to injection; MsgCategoryBaseActivity creates
 * and registers one in its constructor, before any context exists.
 */
package com.garrozo.android.ui.message.category;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link MsgCategoryBaseActivity} once its context is available.
 */
public final class MsgCategoryContextListener implements OnContextAvailableListener {
  public final MsgCategoryBaseActivity activity;

  public MsgCategoryContextListener(MsgCategoryBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Repeat callbacks are harmless because injectIfNeeded checks its flag.
    activity.injectIfNeeded();
  }
}
