/*
 * Abstract activity base whose constructor registers a context listener; when a context becomes
 * available, injectIfNeeded calls the generated component's entry point while the injected flag is
 * still false.
 */
package com.garrozo.android.ui.account;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltAvatarActivity extends BaseComposeActivity {

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the call, so a throwing or re-entrant injection is not retried.
      injected = true;
      AvatarActivityEntryPoint entryPoint = (AvatarActivityEntryPoint) generatedComponent();
      // only checks that this is an AvatarActivity
      AvatarActivity activity = (AvatarActivity) this;
      entryPoint.injectAvatarActivity();
    }
  }

  public boolean injected = false;

  public HiltAvatarActivity() {
    addOnContextAvailableListener(new AvatarContextListener(this));
  }

}
