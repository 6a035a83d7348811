/*
 * Declares an empty concrete Hilt module installed in the activity-retained component.
 */
package com.garrozo.android.ui.about;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class AboutViewModelModule {}
