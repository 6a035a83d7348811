/*
 * Hilt entry point installed in the activity component; HiltLoginActivity casts its generated
 * component to this type and passes itself to injectLoginActivity.
 */
package com.garrozo.android.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityEntryPoint {
  void injectLoginActivity(LoginActivity loginActivity);
}
