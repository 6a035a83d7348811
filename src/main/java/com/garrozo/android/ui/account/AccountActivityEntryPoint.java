/*
 * Hilt entry point installed in the activity component; HiltAccountActivity.injectIfNeeded casts
 * its generated component to this type and calls the no-argument method.
 */
package com.garrozo.android.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AccountActivityEntryPoint {
  void injectAccountActivity();
}
