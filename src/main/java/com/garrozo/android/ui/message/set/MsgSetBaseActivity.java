package com.garrozo.android.ui.message.set;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Hilt base class for {@link MsgSetActivity}; injects the activity once its context is available.
 */
public abstract class MsgSetBaseActivity extends BaseComposeActivity {
  public boolean injected = false;

  public MsgSetBaseActivity() {
    addOnContextAvailableListener(new MsgSetContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a re-entrant callback cannot inject a second time.
      injected = true;
      ((MsgSetEntryPoint) generatedComponent()).inject((MsgSetActivity) this);
    }
  }
}
