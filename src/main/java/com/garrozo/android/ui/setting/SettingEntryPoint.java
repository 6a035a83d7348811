/*
 * Hilt entry point in the activity component; SettingBaseActivity casts its generated component to
 * this type and calls injectSettingActivity once.
 */
package com.garrozo.android.ui.setting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SettingEntryPoint {
  void injectSettingActivity();
}
