package com.garrozo.android.ui.message.category;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Ties this generated entry point to MsgCategoryActivity.
 */
@OriginatingElement(
    topLevelClass = MsgCategoryActivity.class
)
@InstallIn(ua.a_2.class)
@GeneratedEntryPoint
public interface MsgCategoryEntryPoint {
  void inject(MsgCategoryActivity messageActivity);
}
