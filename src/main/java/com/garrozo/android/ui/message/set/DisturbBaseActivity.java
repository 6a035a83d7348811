package com.garrozo.android.ui.message.set;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Hilt base class for {@link DisturbActivity}; injects the activity once its context is available.
 */
public abstract class DisturbBaseActivity extends BaseComposeActivity {
  public boolean injected = false;

  public DisturbBaseActivity() {
    addOnContextAvailableListener(new DisturbContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // Set before the entry point is called, so injection runs at most once even on re-entry.
      injected = true;
      DisturbEntryPoint entryPoint = (DisturbEntryPoint) generatedComponent();
      // The cast fails fast if a subclass other than DisturbActivity extends this base.
      DisturbActivity activity = (DisturbActivity) this;
      entryPoint.injectDisturbActivity();
    }
  }
}
