/*
 * Abstract activity base whose constructor registers a context listener that triggers
 * injectIfNeeded, which passes this activity to the entry point while the injected flag is false.
 */
package com.garrozo.android.ui.account;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltLoginActivity extends BaseComposeActivity {

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a failing injection is not retried on this instance.
      injected = true;
      ((LoginActivityEntryPoint) generatedComponent())
          .injectLoginActivity((LoginActivity) this);
    }
  }

  public boolean injected = false;

  public HiltLoginActivity() {
    addOnContextAvailableListener(new LoginContextListener(this));
  }

}
