/*
 * Hilt entry point on the activity component that injects an UpgradeActivity. HiltUpgradeActivity
 * reaches it through its generated component.
 */
package com.garrozo.android.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = UpgradeActivity.class)
@GeneratedEntryPoint
public interface UpgradeEntryPoint {
    void inject(UpgradeActivity upgradeActivity);
}
