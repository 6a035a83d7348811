/*
 * Abstract activity base whose constructor registers a context listener; when a context becomes
 * available, injectIfNeeded calls the generated component's entry point while the injected flag is
 * still false.
 */
package com.garrozo.android.ui.account;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltAccountActivity extends BaseComposeActivity {

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the call, so a throwing or re-entrant injection is not retried.
      injected = true;
      AccountActivityEntryPoint entryPoint = (AccountActivityEntryPoint) generatedComponent();
      // only checks that this is an AccountActivity
      AccountActivity activity = (AccountActivity) this;
      entryPoint.injectAccountActivity();
    }
  }

  public boolean injected = false;

  public HiltAccountActivity() {
    addOnContextAvailableListener(new AccountContextListener(this));
  }

}
