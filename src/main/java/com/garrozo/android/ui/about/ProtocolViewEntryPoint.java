/*
 * Hilt entry point on the activity component that injects a ProtocolViewActivity.
 * HiltProtocolViewActivity reaches it by casting its generated component.
 */
package com.garrozo.android.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ProtocolViewActivity.class)
@GeneratedEntryPoint
public interface ProtocolViewEntryPoint {
    void inject(ProtocolViewActivity protocolViewActivity);
}
