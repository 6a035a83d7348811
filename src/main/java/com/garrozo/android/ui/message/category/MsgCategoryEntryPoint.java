/*
 * Hilt entry point in the activity component; MsgCategoryBaseActivity casts its generated
 * component to this interface and passes itself, cast to MsgCategoryActivity, to inject.
 */
package com.garrozo.android.ui.message.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MsgCategoryActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface MsgCategoryEntryPoint {
  void inject(MsgCategoryActivity messageActivity);
}
