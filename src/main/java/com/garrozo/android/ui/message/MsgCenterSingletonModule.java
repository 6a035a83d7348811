package com.garrozo.android.ui.message;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Empty module installed in the ActivityRetainedComponent; it contributes no bindings.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class MsgCenterSingletonModule {
}
