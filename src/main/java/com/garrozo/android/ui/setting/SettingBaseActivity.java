package com.garrozo.android.ui.setting;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Hilt base class for {@link SettingActivity}; injects the activity once its context is available.
 */
public abstract class SettingBaseActivity extends BaseComposeActivity {
  public boolean injected = false;

  public SettingBaseActivity() {
    addOnContextAvailableListener(new SettingContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // Set before the entry point is called, so injection runs at most once even on re-entry.
      injected = true;
      SettingEntryPoint entryPoint = (SettingEntryPoint) generatedComponent();
      // The cast fails fast if a subclass other than SettingActivity extends this base.
      SettingActivity activity = (SettingActivity) this;
      entryPoint.injectSettingActivity();
    }
  }
}
