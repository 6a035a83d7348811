/*
 * Abstract activity base whose constructor registers a context listener; when a context becomes
 * available, injectIfNeeded calls the generated component's entry point while the injected flag is
 * still false.
 */
package com.garrozo.android.ui.account;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltSelectAreaActivity extends BaseComposeActivity {

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the call, so a throwing or re-entrant injection is not retried.
      injected = true;
      SelectAreaActivityEntryPoint entryPoint = (SelectAreaActivityEntryPoint) generatedComponent();
      // only checks that this is a SelectAreaActivity
      SelectAreaActivity activity = (SelectAreaActivity) this;
      entryPoint.injectSelectAreaActivity();
    }
  }

  public boolean injected = false;

  public HiltSelectAreaActivity() {
    addOnContextAvailableListener(new SelectAreaContextListener(this));
  }

}
