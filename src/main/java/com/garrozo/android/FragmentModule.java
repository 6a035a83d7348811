/*
 * Registers FragmentComponent as a child of ActivityComponent, which lists this module; it holds
 * no bindings.
 */
package com.garrozo.android;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

@Module(
    subcomponents = {
        FragmentComponent.class
    }
)
@DisableInstallInCheck
public interface FragmentModule {
}
