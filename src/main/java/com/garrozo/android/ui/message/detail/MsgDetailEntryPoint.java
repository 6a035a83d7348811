/*
 * Hilt entry point in the activity component; MsgDetailBaseActivity casts its generated component
 * to this interface and passes itself to inject.
 */
package com.garrozo.android.ui.message.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgDetailActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MsgDetailEntryPoint {
  void inject(MsgDetailActivity messageDetailActivity);
}
