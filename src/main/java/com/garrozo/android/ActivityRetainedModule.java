/*
 * Registers ActivityRetainedComponent as a child of SingletonComponent, which lists this module;
 * it holds no bindings.
 */
package com.garrozo.android;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = {
        ActivityRetainedComponent.class
    }
)
@DisableInstallInCheck
public interface ActivityRetainedModule {
}
