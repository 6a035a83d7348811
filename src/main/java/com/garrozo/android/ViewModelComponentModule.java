/*
 * Dagger module that only registers the view-model subcomponent below.
 */
package com.garrozo.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ViewModelSubcomponent.class
)
@DisableInstallInCheck
public interface ViewModelComponentModule {
}
