/*
 * Dagger module that only registers the view-scoped subcomponent below.
 */
package com.garrozo.android;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(
    subcomponents = ViewSubcomponent.class
)
@DisableInstallInCheck
public interface ViewComponentModule {
}
