package com.garrozo.android.ui.message;

import com.garrozo.android.ui.base.BaseComposeActivity;

/**
 * Hilt base class for {@link MsgCenterActivity}; injects the activity once its context is available.
 */
public abstract class MsgCenterBaseActivity extends BaseComposeActivity {
  public boolean injected = false;

  /**
   * Registers the listener during construction, so injection is set up before the activity is
   * given a context.
   */
  public MsgCenterBaseActivity() {
    addOnContextAvailableListener(new MsgCenterContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    // The flag makes repeat listener callbacks no-ops, so injection runs at most once per
    // instance.
    if (!injected) {
      // Set before the entry point is called, so a callback that re-enters during injection does
      // not inject twice.
      injected = true;
      MsgCenterEntryPoint entryPoint = (MsgCenterEntryPoint) generatedComponent();
      // The cast fails fast with a ClassCastException if a subclass other than MsgCenterActivity
      // extends this base.
      MsgCenterActivity activity = (MsgCenterActivity) this;
      entryPoint.injectMsgCenterActivity();
    }
  }
}
