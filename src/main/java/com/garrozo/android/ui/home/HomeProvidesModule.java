/*
 * Empty Dagger module in the activity-retained component; it provides nothing.
 */
package com.garrozo.android.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class HomeProvidesModule {
}
