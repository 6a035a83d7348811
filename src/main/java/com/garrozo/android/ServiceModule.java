/*
 * Registers ServiceComponent as a child of SingletonComponent, which lists this module; it holds
 * no bindings.
 */
package com.garrozo.android;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = {
        ServiceComponent.class
    }
)
@DisableInstallInCheck
public interface ServiceModule {
}
