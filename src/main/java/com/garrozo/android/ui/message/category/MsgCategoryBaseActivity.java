package com.garrozo.android.ui.message.category;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Hilt base class for {@link MsgCategoryActivity}; injects the activity once its context is available.
 */
public abstract class MsgCategoryBaseActivity extends BaseComposeActivity {
  public boolean injected = false;

  public MsgCategoryBaseActivity() {
    addOnContextAvailableListener(new MsgCategoryContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a re-entrant callback cannot inject a second time.
      injected = true;
      ((MsgCategoryEntryPoint) generatedComponent()).inject((MsgCategoryActivity) this);
    }
  }
}
