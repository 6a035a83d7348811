/*
 * Registers ActivityComponent as a child of ActivityRetainedComponent, which lists this module; it
 * holds no bindings.
 */
package com.garrozo.android;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = {
        ActivityComponent.class
    }
)
@DisableInstallInCheck
public interface ActivitySubcomponentModule {
}
