/*
 * Abstract activity base whose constructor registers a context listener; when a context becomes
 * available, injectIfNeeded calls the generated component's entry point while the injected flag is
 * still false.
 */
package com.garrozo.android.ui.account;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltRegisterActivity extends BaseComposeActivity {

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the call, so a throwing or re-entrant injection is not retried.
      injected = true;
      RegisterActivityEntryPoint entryPoint = (RegisterActivityEntryPoint) generatedComponent();
      // only checks that this is a RegisterActivity
      RegisterActivity activity = (RegisterActivity) this;
      entryPoint.injectRegisterActivity();
    }
  }

  public boolean injected = false;

  public HiltRegisterActivity() {
    addOnContextAvailableListener(new RegisterContextListener(this));
  }

}
