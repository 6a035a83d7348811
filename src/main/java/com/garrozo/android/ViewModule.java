/*
 * Registers ViewComponent as a child of ActivityComponent, which lists this module.
 */
package com.garrozo.android;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = {
        ViewComponent.class
    }
)
@DisableInstallInCheck
public interface ViewModule {
}
