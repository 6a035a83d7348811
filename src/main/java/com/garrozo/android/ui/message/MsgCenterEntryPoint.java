/*
 * Hilt entry point in the activity component; MsgCenterBaseActivity casts its generated component
 * to this type and calls injectMsgCenterActivity once.
 */
package com.garrozo.android.ui.message;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgCenterActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MsgCenterEntryPoint {
  void injectMsgCenterActivity();
}
