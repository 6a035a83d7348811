package com.garrozo.android.ui.message.detail;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Hilt base class for {@link MsgDetailActivity}; injects the activity once its context is available.
 */
public abstract class MsgDetailBaseActivity extends BaseComposeActivity {
  public boolean injected = false;

  public MsgDetailBaseActivity() {
    addOnContextAvailableListener(new MsgDetailContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a re-entrant callback cannot inject a second time.
      injected = true;
      ((MsgDetailEntryPoint) generatedComponent()).inject((MsgDetailActivity) this);
    }
  }
}
