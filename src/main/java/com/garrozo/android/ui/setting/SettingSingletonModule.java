package com.garrozo.android.ui.setting;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Empty module installed in the activity-retained component; it contributes no bindings.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class SettingSingletonModule {
}
