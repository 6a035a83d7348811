/*
 * Dagger module installed in the activity-retained component, with no bindings declared.
 */
package com.garrozo.android.ui.config.vm;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class ConfigRetainedModule {
}
