/*
 * Abstract activity base whose constructor registers a context listener; when a context becomes
 * available, injectIfNeeded calls the generated component's entry point while the injected flag is
 * still false.
 */
package com.garrozo.android.ui.account;

import com.garrozo.android.ui.base.BaseComposeActivity;

public abstract class HiltProtocolConfirmActivity extends BaseComposeActivity {

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the call, so a throwing or re-entrant injection is not retried.
      injected = true;
      // Throws ClassCastException if the generated component does not implement this entry point.
      ProtocolConfirmActivityEntryPoint entryPoint = (ProtocolConfirmActivityEntryPoint) generatedComponent();
      // only checks that this is a ProtocolConfirmActivity
      ProtocolConfirmActivity activity = (ProtocolConfirmActivity) this;
      entryPoint.injectProtocolConfirmActivity();
    }
  }

  public boolean injected = false;

  public HiltProtocolConfirmActivity() {
    addOnContextAvailableListener(new ProtocolConfirmContextListener(this));
  }

}
