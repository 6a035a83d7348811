/*
 * Hilt entry point on the service component that injects an UpgradeService. HiltUpgradeService
 * calls it once from onCreate.
 */
package com.garrozo.android.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = UpgradeService.class)
@GeneratedEntryPoint
public interface UpgradeServiceEntryPoint {
    void inject(UpgradeService upgradeService);
}
